// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.component.DataComponents;

public record ItemStack(String item, int maxDamage, int damage, Map<Object, Object> components) {
    public static final ItemStack EMPTY = new ItemStack("air", 0, 0, Map.of());

    public boolean isEmpty() { return item.equals("air"); }
    public ItemStack copy() { return new ItemStack(item, maxDamage, damage, Map.copyOf(components)); }
    public boolean has(Object type) { return components.containsKey(type); }
    public Object get(Object type) { return components.get(type); }
    public int getMaxDamage() { return maxDamage; }
    public int getDamageValue() { return damage; }
    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.item.equals(b.item); }

    public String toString() {
        Map<?, ?> enchantments = (Map<?, ?>) components.getOrDefault(DataComponents.ENCHANTMENTS, Map.of());
        return item + "/" + damage + (enchantments.isEmpty() ? "" : enchantments.keySet());
    }
}
