// Stand-in of the Spigot 1.8.8 server: only what the plug-in calls, written from its calls.
package net.minecraft.server.v1_8_R3;

public class ScoreboardObjective {

	private final String name;
	private String displayName;

	public ScoreboardObjective(String name) {
		this.name = name;
		this.displayName = name;
	}

	public String getName() {
		return name;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
