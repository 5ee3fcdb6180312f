// The start: does the server's part and no more. It starts the stand-in of the Spigot 1.8.8 server
// (stubs/), loads the plug-in jar named by the first argument through its plugin.yml, lets an
// operator join and run /tntrun, and prints what the player received.
import java.io.File;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class Start {

	public static void main(String[] args) {
		CraftServer server = new CraftServer();
		server.loadPlugin(new File(args[0]));
		CraftPlayer player = server.join("Admin", true);
		player.performCommand("tntrun");
		for (String message : player.getMessages()) {
			System.out.println("Admin received: " + message);
		}
	}
}
