// Stand-in for the game's DirectionProperty.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public class DirectionProperty {
    private final String name;
    private final List<Direction> values;

    public DirectionProperty(String name, Direction... values) { this.name = name; this.values = List.of(values); }

    public List<Direction> getPossibleValues() { return values; }
    @Override public String toString() { return name; }
}
