// Stand-in for Minecraft's client, ticked once for each line of the script on stdin.
package net.minecraft.client;

import java.io.*;
import java.util.*;

import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static final Map<String, Integer> DURABILITY = Map.of("elytra", 432, "iron_chestplate", 240, "diamond_chestplate", 528);
    public final LocalPlayer player;
    public final MultiPlayerGameMode gameMode;

    private Minecraft() {
        Registry<Enchantment> enchantments = new Registry<>(Map.of(
                Enchantments.BINDING_CURSE, new Enchantment(), Enchantments.PROTECTION, new Enchantment()));
        ClientPacketListener connection = new ClientPacketListener();
        player = new LocalPlayer(new Level(new RegistryAccess(Map.of(Registries.ENCHANTMENT, enchantments))), connection);
        gameMode = new MultiPlayerGameMode(connection);
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public static void main(String[] args) throws IOException {
        LocalPlayer player = INSTANCE.player;
        Inventory inventory = player.getInventory();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        int tick = 0;
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                if (words[0].equals("give")) {
                    inventory.setItem(Integer.parseInt(words[1]), stack(player, words));
                    continue;
                }
                if (!String.join(" ", words).matches("(ground|air)( jump)?")) throw new IllegalArgumentException();
                player.onGround = words[0].equals("ground");
                player.input.keyPresses = new LocalPlayer.Input(words.length == 2);
                player.aiStep();
                StringBuilder out = new StringBuilder().append(++tick).append(player.isFallFlying() ? " gliding" : "");
                for (int i = 0; i < 41; i++) {
                    if (!inventory.getItem(i).isEmpty()) out.append(' ').append(i).append('=').append(inventory.getItem(i));
                }
                if (!player.inventoryMenu.carried.isEmpty()) out.append(" cursor=").append(player.inventoryMenu.carried);
                System.out.println(out.append(" sent=").append(player.connection.sent));
                player.connection.sent.clear();
            } catch (RuntimeException e) {
                System.err.println("error, skipped: " + line);
            }
        }
    }

    private static ItemStack stack(LocalPlayer player, String[] words) {
        int i = 3;
        int damage = words.length > i && words[i].matches("\\d+") ? Integer.parseInt(words[i++]) : 0;
        Registry<Enchantment> registry = player.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Map<ResourceKey<Enchantment>, Integer> enchantments = new HashMap<>();
        for (; i < words.length; i++) enchantments.put(registry.getOrThrow(new ResourceKey<>("enchantment", words[i])).key(), 1);
        Map<Object, Object> components = new HashMap<>(Map.of(DataComponents.ENCHANTMENTS, enchantments));
        if (words[2].equals("elytra")) components.put(DataComponents.GLIDER, true);
        return new ItemStack(words[2], DURABILITY.get(words[2]), damage, components);
    }
}
