// Stand-in for the game's FluidState.
package net.minecraft.world.level.material;

public final class FluidState {
    public static final FluidState EMPTY = new FluidState();
    public static final FluidState WATER = new FluidState();
    public boolean m_76178_() { return this == EMPTY; }
}
