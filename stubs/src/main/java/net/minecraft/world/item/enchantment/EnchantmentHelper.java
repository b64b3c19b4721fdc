// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        Object level = stack.has(DataComponents.ENCHANTMENTS) ? ((Map<?, ?>) stack.get(DataComponents.ENCHANTMENTS)).get(enchantment.key()) : null;
        return level == null ? 0 : (Integer) level;
    }
}
