// Stand-in of the Spigot 1.8.8 server: only what the plug-in calls, written from its calls.
package net.minecraft.server.v1_8_R3;

public class IScoreboardCriteria {

	public static final IScoreboardCriteria b = new IScoreboardCriteria();
}
