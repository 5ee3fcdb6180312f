// Stand-in of the Spigot 1.8.8 server: only what the plug-in calls, written from its calls.
package net.minecraft.server.v1_8_R3;

/** Mode 0 creates the objective, 1 removes it. */
public class PacketPlayOutScoreboardObjective extends Packet<Object> {

	public final ScoreboardObjective objective;
	public final int mode;

	public PacketPlayOutScoreboardObjective(ScoreboardObjective objective, int mode) {
		this.objective = objective;
		this.mode = mode;
	}
}
