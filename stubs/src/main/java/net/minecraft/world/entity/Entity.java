// Stand-in for the game's Entity.
package net.minecraft.world.entity;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final Level level;
    private final float width;
    private final float height;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;

    protected Entity(Level level, float width, float height) { this.level = level; this.width = width; this.height = height; }

    public Level m_9236_() { return level; }

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    /**
     * Stores the angles as given; the game takes each modulo 360.
     */
    public void setRot(float yRot, float xRot) { this.yRot = yRot; this.xRot = xRot; }

    public AABB getBoundingBox() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }

    public double distanceToSqr(Vec3 point) {
        return (x - point.x()) * (x - point.x()) + (y - point.y()) * (y - point.y()) + (z - point.z()) * (z - point.z());
    }

    public Direction getDirection() { return Direction.fromYRot(yRot); }

    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /**
     * Does nothing, where the game's tick runs the base entity update.
     */
    public void tick() { }
}
