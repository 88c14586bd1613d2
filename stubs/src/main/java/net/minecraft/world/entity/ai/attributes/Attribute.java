// Stand-in for the game's Attribute; its values are the attack attributes of Attributes, with their defaults.
package net.minecraft.world.entity.ai.attributes;

public enum Attribute {
    ATTACK_DAMAGE(2.0), ATTACK_SPEED(4.0);

    final double defaultValue;

    Attribute(double defaultValue) { this.defaultValue = defaultValue; }
}
