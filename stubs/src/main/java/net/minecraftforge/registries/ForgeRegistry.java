// Stand-in for Forge's ForgeRegistry.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new HashMap<>();

    public <T extends V> T register(ResourceLocation id, T value) {
        if (values.putIfAbsent(id, value) != null)
            throw new IllegalStateException("Duplicate registration " + id);
        keys.put(value, id);
        return value;
    }

    public V getValue(ResourceLocation id) { return values.get(id); }
    public ResourceLocation getKey(V value) { return keys.get(value); }
}
