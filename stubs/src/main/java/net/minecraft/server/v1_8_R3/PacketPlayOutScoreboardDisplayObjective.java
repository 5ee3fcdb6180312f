// Stand-in of the Spigot 1.8.8 server: only what the plug-in calls, written from its calls.
package net.minecraft.server.v1_8_R3;

/** Slot 1 is the sidebar. */
public class PacketPlayOutScoreboardDisplayObjective extends Packet<Object> {

	public final int slot;
	public final ScoreboardObjective objective;

	public PacketPlayOutScoreboardDisplayObjective(int slot, ScoreboardObjective objective) {
		this.slot = slot;
		this.objective = objective;
	}
}
