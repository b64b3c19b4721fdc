// Stand-in for Minecraft's Enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceKey;

public class Enchantments {
    public static final ResourceKey<Enchantment> BINDING_CURSE = new ResourceKey<>("enchantment", "binding_curse");
    public static final ResourceKey<Enchantment> PROTECTION = new ResourceKey<>("enchantment", "protection");
}
