// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public final ClientInput input = new ClientInput();
    public final ClientPacketListener connection;
    private boolean wasFallFlying;
    private boolean wasJumping;

    public LocalPlayer(Level level, ClientPacketListener connection) {
        super(level);
        this.connection = connection;
    }

    public void aiStep() {
        wasFallFlying = isFallFlying();
        boolean jump = input.keyPresses.jump();
        if (jump && !wasJumping && !onGround() && !isFallFlying() && wearsGlider()) {
            fallFlying = true;
            connection.send(new ServerboundPlayerCommandPacket(this, ServerboundPlayerCommandPacket.Action.START_FALL_FLYING));
        }
        if (onGround() || !wearsGlider()) stopFallFlying();
        wasJumping = jump;
    }

    public static class ClientInput {
        public Input keyPresses = new Input(false);
    }

    public record Input(boolean jump) {}
}
