// Stand-in for the game's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    protected int attackStrengthTicker;
    private final AttributeMap attributes = new AttributeMap();
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    private float health = 20f;
    protected LivingEntity(Level level) { super(level, 0.6f, 1.8f); }
    public AttributeMap m_21204_() { return attributes; }
    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }

    public void m_21190_(InteractionHand hand) { } // the break effect; nothing is drawn here
    public float getHealth() { return health; }

    /**
     * Always true and unreduced; the game applies armour and invulnerability ticks and may return
     * false.
     */
    public boolean hurt(float amount) {
        health = Math.max(0f, health - amount);
        return true;
    }
}
