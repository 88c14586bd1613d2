// Stand-in for the game's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class StateDefinition<O, S> {
    private final S any;
    private StateDefinition(S any) { this.any = any; }
    public S m_61090_() { return any; }

    public static class Builder<O, S> {
        private final List<DirectionProperty> properties = new ArrayList<>();

        public Builder<O, S> m_61104_(DirectionProperty... properties) {
            this.properties.addAll(List.of(properties));
            return this;
        }

        /**
         * Only the state with each property's first value is built, where the game builds every
         * combination.
         */
        public StateDefinition<O, S> create(Function<Map<DirectionProperty, Direction>, S> factory) {
            Map<DirectionProperty, Direction> values = new LinkedHashMap<>();
            for (DirectionProperty property : properties)
                values.put(property, property.getPossibleValues().get(0));
            return new StateDefinition<>(factory.apply(values));
        }
    }
}
