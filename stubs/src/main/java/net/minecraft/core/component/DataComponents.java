// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

public class DataComponents {
    public static final String GLIDER = "glider";
    public static final String ENCHANTMENTS = "enchantments";
}
