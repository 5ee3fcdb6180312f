// Stand-in of the Spigot 1.8.8 server: only what the plug-in calls, written from its calls.
package org.bukkit;

public enum Sound {
	ENDERMAN_TELEPORT, NOTE_STICKS
}
