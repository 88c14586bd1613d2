// Stand-in for the game's TagKey.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {
    /**
     * No registry key, unlike the game's TagKey.
     */
    static <T> TagKey<T> create(String path) { return new TagKey<>(new ResourceLocation("minecraft", path)); }
}
