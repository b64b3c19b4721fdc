// Stand-in for Minecraft's EquipmentSlot.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    CHEST(38);

    public final int index;

    EquipmentSlot(int index) { this.index = index; }
}
