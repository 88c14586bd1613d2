// Stand-in for the game's BlockPos.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }
    @Override public BlockPos m_7494_() { return m_121955_(new Vec3i(0, 1, 0)); }

    @Override
    public BlockPos m_121955_(Vec3i other) {
        return new BlockPos(m_123341_() + other.m_123341_(), m_123342_() + other.m_123342_(), m_123343_() + other.m_123343_());
    }

    @Override public BlockPos m_142393_(int factor) { return new BlockPos(m_123341_() * factor, m_123342_() * factor, m_123343_() * factor); }
    public BlockPos relative(Direction direction) { return m_121955_(direction.m_122436_()); }
}
