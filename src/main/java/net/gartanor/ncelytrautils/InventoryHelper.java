package net.gartanor.ncelytrautils;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * Client-side chest-slot swapping driven by inventory-screen clicks; the static fields are shared
 * state read and written by the LocalPlayer mixin each tick.
 */
public class InventoryHelper {

    /**
     * Holds a copy of what was worn before the elytra went on; EMPTY means there is nothing to
     * restore, so swapElytraToBestChestplate finds no slot and returns false.
     */
    private static ItemStack rememberedChestplate = ItemStack.EMPTY;
    public static int stopGlidingCooldown = 0;

    public static int glidingStartCooldown = 0;
    public static int lastStartedGlidingTick = Integer.MIN_VALUE;

    public static boolean reEquipPending = false;
    /**
     * Counted down by tickPendingReequip before the second click: set to 1 at tick T, it drops to
     * 0 at T+1 and the click happens at T+2.
     */
    public static int reEquipDelay = 0;

    /**
     * Puts the best elytra into chest slot.
     * Remembers the previous chestplate if there is one.
     */
    public static boolean swapChestplateWithBestElytra(Minecraft client) {
        var player = client.player;
        if (player == null) return false;

        ItemStack currentChest = player.getItemBySlot(EquipmentSlot.CHEST);

        // Already wearing elytra, don't do anything
        if (currentChest.has(DataComponents.GLIDER)) {
            return false;
        }

        // Find best elytra
        int slot = findBestElytraSlot(player);
        if (slot == -1) return false;

        // Remember what we had (copy; don't store a live reference)
        // empty == "nothing"
        rememberedChestplate = currentChest.isEmpty() ? ItemStack.EMPTY : currentChest.copy();

        // True means clicks were attempted; performSwap may still send nothing if gameMode is
        // null.
        performSwap(client, slot);
        return true;
    }

    /**
     * Puts the previously remembered chestplate (matched by item and enchantments) back on.
     * The chestplate is looked up in the player's main inventory and offhand.
     */
    public static boolean swapElytraToBestChestplate(Minecraft client) {
        LocalPlayer player = client.player;
        if (player == null) return false;

        ItemStack currentChest = player.getItemBySlot(EquipmentSlot.CHEST);

        // Must be wearing an elytra to revert back
        if (!currentChest.has(DataComponents.GLIDER)) {
            return false;
        }

        int slot = findRememberedChestplateSlot(player);
        if (slot == -1) return false;

        performSwap(client, slot);

        // clear the memory now that we've restored
        rememberedChestplate = ItemStack.EMPTY;

        return true;
    }

    /**
     * Finds a slot containing the remembered chestplate.
     * Matches on a "best effort" basis:
     * - same item
     * - same enchantments component
     * Inventory slots + offhand are scanned.
     */
    private static int findRememberedChestplateSlot(Player player) {
        if (rememberedChestplate.isEmpty()) return -1;

        Inventory inv = player.getInventory();

        // Main inventory (hotbar + main) 0..35
        for (int i = 0; i < 36; i++) {
            ItemStack stack = inv.getItem(i);
            if (isSameChestplate(stack, rememberedChestplate)) return i;
        }

        // Offhand slot == 40
        {
            ItemStack off = inv.getItem(40);
            if (isSameChestplate(off, rememberedChestplate)) return 40;
        }

        return -1;
    }

    private static boolean isSameChestplate(ItemStack a, ItemStack b) {
        // Damage and name are not compared, so two copies of the same item with equal enchantments
        // are interchangeable here.
        if (!ItemStack.isSameItem(a, b)) return false;
        // compare enchantments component for safety (helps avoid wrong one)
        return Objects.equals(a.get(DataComponents.ENCHANTMENTS), b.get(DataComponents.ENCHANTMENTS));
    }

    /**
     * Returns the glider with the most remaining durability, or -1. Ties keep the lowest index
     * because the test is strict; the offhand wins only if it is strictly better than every main
     * slot.
     */
    private static int findBestElytraSlot(Player player) {
        Inventory inv = player.getInventory();
        int bestSlot = -1;
        int bestDurability = -1;

        // Hotbar + main inventory (0-35)
        for (int i = 0; i < 36; i++) {
            ItemStack stack = inv.getItem(i);
            if (stack.isEmpty()) continue;
            if (!stack.has(DataComponents.GLIDER)) continue;
            if (hasCurseOfBinding(player, stack)) continue;

            // Max 432 with damage 100 gives 332; an item without durability gives 0, which still
            // beats the starting -1.
            int durability = stack.getMaxDamage() - stack.getDamageValue();
            if (durability > bestDurability) {
                bestDurability = durability;
                bestSlot = i;
            }
        }

        // Offhand (slot 40)
        ItemStack offhand = inv.getItem(40);
        if (!offhand.isEmpty() && offhand.has(DataComponents.GLIDER) && !hasCurseOfBinding(player, offhand)) {
            int durability = offhand.getMaxDamage() - offhand.getDamageValue();
            if (durability > bestDurability) {
                // bestDurability needs no update because the offhand is checked last.
                bestSlot = 40;
            }
        }

        return bestSlot;
    }

    private static boolean hasCurseOfBinding(Player player, ItemStack stack) {
        return getEnchantLevel(player, stack, Enchantments.BINDING_CURSE) > 0;
    }

    /**
     * Any lookup failure counts as level 0, so an unresolved curse is treated as absent.
     */
    private static int getEnchantLevel(Player player, ItemStack stack, ResourceKey<Enchantment> key) {
        try {
            Holder<Enchantment> holder = player.level()
                    .registryAccess()
                    .lookupOrThrow(Registries.ENCHANTMENT)
                    .getOrThrow(key);
            return EnchantmentHelper.getItemEnchantmentLevel(holder, stack);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Three clicks: take the source item, click the chest slot to swap it with the worn item, then
     * drop the old chest item into the source slot. Without the last click the old item stays on
     * the cursor.
     */
    private static void performSwap(Minecraft client, int inventorySlot) {
        LocalPlayer player = client.player;
        if (player == null) return;

        MultiPlayerGameMode gameMode = client.gameMode;
        if (gameMode == null) return;

        // Slot numbers below are inventoryMenu positions, not Inventory indices.
        int containerId = player.inventoryMenu.containerId;
        // chest armor slot in the player inventory screen
        int chestScreenSlot = 6;

        // No source slot: pick up the chest slot contents and put them straight back
        if (inventorySlot == -1) {
            gameMode.handleContainerInput(containerId, chestScreenSlot, 0, ContainerInput.PICKUP, player);
            gameMode.handleContainerInput(containerId, chestScreenSlot, 0, ContainerInput.PICKUP, player);
            return;
        }

        int screenSlot = inventoryToScreenSlot(inventorySlot);
        // Armor indices and anything out of range map to -1, and no click is sent.
        if (screenSlot == -1) return;

        // pickup from that slot then place onto chest
        gameMode.handleContainerInput(containerId, screenSlot, 0, ContainerInput.PICKUP, player);
        gameMode.handleContainerInput(containerId, chestScreenSlot, 0, ContainerInput.PICKUP, player);

        // put what is now on the cursor (e.g. elytra) into the source slot
        gameMode.handleContainerInput(containerId, screenSlot, 0, ContainerInput.PICKUP, player);
    }

    /**
     * Example: hotbar index 3 becomes menu slot 39; indices 9 to 35 keep their numbers.
     */
    private static int inventoryToScreenSlot(int inventorySlot) {
        if (inventorySlot >= 0 && inventorySlot <= 8) return 36 + inventorySlot; // hotbar
        if (inventorySlot >= 9 && inventorySlot <= 35) return inventorySlot;     // main
        if (inventorySlot == 40) return 45;                                      // offhand
        return -1;
    }

    /**
     * Sends the fall-flying player command to the server.
     */
    public static void stopFallFlying(Minecraft client) {
        if (client.player == null) return;
        client.player.connection.send(new ServerboundPlayerCommandPacket(
                client.player,
                ServerboundPlayerCommandPacket.Action.START_FALL_FLYING
        ));
    }

    /**
     * Cancels gliding by taking the elytra off (onto the cursor)
     * and putting it back on in the chest slot after 1 tick.
     */
    public static boolean cancelGlideByReequip(Minecraft client) {
        // Only the first click happens here, so the chest slot stays empty until
        // tickPendingReequip places the elytra back. Returns false without clicking if no glider
        // is worn, it has Curse of Binding, or gameMode is null.
        LocalPlayer player = client.player;
        if (player == null) return false;

        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        if (!chest.has(DataComponents.GLIDER)) return false;

        // Don't do anything if elytra is cursed
        if (hasCurseOfBinding(player, chest)) return false;

        MultiPlayerGameMode gameMode = client.gameMode;
        if (gameMode == null) return false;

        int containerId = player.inventoryMenu.containerId;
        int chestSlot = 6;

        // click 1: pick up elytra onto the cursor
        gameMode.handleContainerInput(containerId, chestSlot, 0, ContainerInput.PICKUP, player);

        // Next tick: click the same chest slot again to place elytra back
        reEquipPending = true;
        reEquipDelay = 1;

        return true;
    }

    /**
     * Must run every tick; a null player or gameMode drops the pending click without retrying.
     */
    public static void tickPendingReequip(Minecraft client) {
        if (!reEquipPending) return;

        if (reEquipDelay > 0) {
            reEquipDelay--;
            return;
        }

        LocalPlayer player = client.player;
        if (player == null) {
            reEquipPending = false;
            return;
        }

        MultiPlayerGameMode gameMode = client.gameMode;
        if (gameMode == null) {
            reEquipPending = false;
            return;
        }

        int containerId = player.inventoryMenu.containerId;
        int chestSlot = 6;

        // click 2: place elytra back into chest slot (now empty because cursor is holding it)
        gameMode.handleContainerInput(containerId, chestSlot, 0, ContainerInput.PICKUP, player);

        reEquipPending = false;
    }

}
