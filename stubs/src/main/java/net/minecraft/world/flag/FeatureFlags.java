// Stand-in for the game's FeatureFlags; the stand-in has no experimental features, so a set of them is a plain marker.
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlags f_244332_ = new FeatureFlags();
}
