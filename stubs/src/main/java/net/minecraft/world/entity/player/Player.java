// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
    private final Inventory inventory = new Inventory();
    public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
    private final Level level;
    public boolean onGround;
    protected boolean fallFlying;

    public Player(Level level) { this.level = level; }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return inventory.getItem(slot.index); }
    protected boolean wearsGlider() { return getItemBySlot(EquipmentSlot.CHEST).has(DataComponents.GLIDER); }
    public Inventory getInventory() { return inventory; }
    public Level level() { return level; }
    public boolean isFallFlying() { return fallFlying; }
    public boolean onGround() { return onGround; }
    public void stopFallFlying() { fallFlying = false; }
}
