// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.ResourceKey;

public record Registry<T>(Map<ResourceKey<T>, T> entries) {
    public Holder<T> getOrThrow(ResourceKey<T> key) {
        return new Holder<>(key, Objects.requireNonNull(entries.get(key), "Missing element " + key));
    }
}
