// Stand-in for Minecraft's InventoryMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu {
    public final int containerId = 0;
    public ItemStack carried = ItemStack.EMPTY;
    private final Inventory inventory;

    public InventoryMenu(Inventory inventory) { this.inventory = inventory; }

    public void pickup(int slot) {
        int index = slot == 45 ? 40 : slot >= 36 ? slot - 36 : slot >= 9 ? slot : 44 - slot;
        ItemStack stack = inventory.getItem(index);
        inventory.setItem(index, carried);
        carried = stack;
    }
}
