// Stand-in for the game's Direction.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);
    public enum Axis { X, Y, Z }
    private final Vec3i normal;
    Direction(int x, int y, int z) { normal = new Vec3i(x, y, z); }
    public Vec3i m_122436_() { return normal; }
    public Direction m_122424_() { return values()[ordinal() ^ 1]; }
    public Axis m_122434_() { return normal.m_123341_() != 0 ? Axis.X : normal.m_123342_() != 0 ? Axis.Y : Axis.Z; }

    public Direction m_122428_() {
        return switch (this) {
            case NORTH -> WEST;
            case WEST -> SOUTH;
            case SOUTH -> EAST;
            case EAST -> NORTH;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }

    public static Direction fromYRot(double yRot) { return new Direction[] {SOUTH, WEST, NORTH, EAST}[(int) Math.floor(yRot / 90.0 + 0.5) & 3]; }

    public static Direction getNearest(Vec3 v) {
        Direction best = NORTH;
        // Starting below every dot product, a zero vector gives DOWN; the game starts at
        // Float.MIN_VALUE, so there a zero vector gives NORTH.
        double bestDot = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double dot = v.x() * d.normal.m_123341_() + v.y() * d.normal.m_123342_() + v.z() * d.normal.m_123343_();
            if (dot > bestDot) {
                best = d;
                bestDot = dot;
            }
        }
        return best;
    }
}
