// Stand-in of the Spigot 1.8.8 server: only what the plug-in calls, written from its calls.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

/** Keeps every packet sent to the player. */
public class PlayerConnection {

	private final List<Packet<?>> packets = new ArrayList<Packet<?>>();

	public void sendPacket(Packet<?> packet) {
		packets.add(packet);
	}

	public List<Packet<?>> getPackets() {
		return packets;
	}
}
