/*
 * Fabric calls onInitializeClient once when the client loads, and the only work it does is print a
 * startup line to standard output.
 */
package net.gartanor.ncelytrautils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;

public class NCElytraUtils implements ClientModInitializer {

    public static final String MOD_ID = "ncelytrautils";
    private static final Map<UUID, Boolean> lastOnGroundMap = new HashMap<>();

    @Override
    public void onInitializeClient() {
        System.out.println("NCElytraUtils Mod Initialized (Client)");
    }
}
