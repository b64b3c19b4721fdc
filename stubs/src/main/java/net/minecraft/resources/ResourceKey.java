// Stand-in for Minecraft's ResourceKey.
package net.minecraft.resources;

public record ResourceKey<T>(String registry, String location) {
    public String toString() { return location; }
}
