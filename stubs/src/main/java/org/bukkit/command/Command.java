// Stand-in of the Spigot 1.8.8 server: only what the plug-in calls, written from its calls.
package org.bukkit.command;

public class Command {

	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
