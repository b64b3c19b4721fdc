// Stand-in for Minecraft's ClientPacketListener: no server, so what is sent is kept for the tick's line.
package net.minecraft.client.multiplayer;

import java.util.*;

public class ClientPacketListener {
    public final List<Object> sent = new ArrayList<>();

    public void send(Object packet) {
        sent.add(packet);
    }
}
