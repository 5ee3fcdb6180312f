// Stand-in of the Spigot 1.8.8 server: only what the plug-in calls, written from its calls.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardScore extends Packet<Object> {

	public final ScoreboardScore score;

	public PacketPlayOutScoreboardScore(ScoreboardScore score) {
		this.score = score;
	}
}
