// Stand-in for the game's Vec3i.
package net.minecraft.core;

public class Vec3i {
    private final int x;
    private final int y;
    private final int z;

    public Vec3i(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }
    public Vec3i m_7494_() { return m_121955_(new Vec3i(0, 1, 0)); }
    public Vec3i m_121955_(Vec3i other) { return new Vec3i(x + other.x, y + other.y, z + other.z); }
    public Vec3i m_142393_(int factor) { return new Vec3i(x * factor, y * factor, z * factor); }
    @Override public boolean equals(Object o) { return o instanceof Vec3i v && v.x == x && v.y == y && v.z == z; }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
    /**
     * Prints [1, 2, 3] where the game prints Vec3i{x=1, y=2, z=3}.
     */
    @Override public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
