// Stand-in for the game's AttributeMap.
package net.minecraft.world.entity.ai.attributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, Double> baseValues = new HashMap<>();
    private final Map<Attribute, List<AttributeModifier>> modifiers = new HashMap<>();
    public void setBaseValue(Attribute attribute, double value) { baseValues.put(attribute, value); }

    /**
     * Only the modifier amounts are added here, with no operations or clamping, unlike the game.
     */
    public double getValue(Attribute attribute) {
        double value = baseValues.getOrDefault(attribute, attribute.defaultValue);
        for (AttributeModifier modifier : modifiers.getOrDefault(attribute, List.of()))
            value += modifier.amount();
        return value;
    }

    public void m_22178_(Map<Attribute, AttributeModifier> added) {
        added.forEach((attribute, modifier) -> modifiers.computeIfAbsent(attribute, a -> new ArrayList<>()).add(modifier));
    }

    public void m_22161_(Map<Attribute, AttributeModifier> removed) {
        removed.forEach((attribute, modifier) -> modifiers.getOrDefault(attribute, new ArrayList<>()).remove(modifier));
    }
}
