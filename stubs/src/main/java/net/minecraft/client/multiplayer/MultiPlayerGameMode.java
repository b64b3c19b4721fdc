// Stand-in for Minecraft's MultiPlayerGameMode.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;

public record MultiPlayerGameMode(ClientPacketListener connection) {
    public void handleContainerInput(int containerId, int slot, int button, ContainerInput input, Player player) {
        player.inventoryMenu.pickup(slot);
        connection.send("click " + slot);
    }
}
