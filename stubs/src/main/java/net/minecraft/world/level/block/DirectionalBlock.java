// Stand-in for the game's DirectionalBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class DirectionalBlock extends Block {
    public static final DirectionProperty f_52588_ = new DirectionProperty("facing", Direction.values());
    protected DirectionalBlock(Properties properties) { super(properties); }
}
