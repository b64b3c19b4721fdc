// Stand-in for Minecraft's ServerboundPlayerCommandPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.world.entity.player.Player;

public record ServerboundPlayerCommandPacket(Player player, Action action) {
    public enum Action { START_FALL_FLYING }

    public String toString() { return action.name(); }
}
