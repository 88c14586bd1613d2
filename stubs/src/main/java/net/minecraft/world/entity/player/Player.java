// Stand-in for the game's Player.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Player extends LivingEntity {
    public AbstractContainerMenu f_36096_;
    private final Inventory inventory = new Inventory(this);

    protected Player(Level level, GameProfile profile) {
        super(level);
        m_21204_().setBaseValue(Attribute.ATTACK_DAMAGE, 1.0);
    }

    public Inventory getInventory() { return inventory; }

    public float m_36333_() { return (float) (1.0 / m_21204_().getValue(Attribute.ATTACK_SPEED) * 20.0); }

    public void m_5706_(Entity target) {
        // Only the cooldown scaling of the game's attack is kept: there is no critical hit, sweep,
        // knockback or enchantment bonus.
        float scale = Math.min(1f, (attackStrengthTicker + 0.5f) / m_36333_());
        float damage = (float) m_21204_().getValue(Attribute.ATTACK_DAMAGE) * (0.2f + scale * scale * 0.8f);
        attackStrengthTicker = 0;
        if (target instanceof LivingEntity living && damage > 0 && living.hurt(damage)) {
            ItemStack weapon = m_21120_(InteractionHand.MAIN_HAND);
            weapon.getItem().hurtEnemy(weapon, this);
            if (weapon.m_41619_())
                m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
    }

    // No player stands on the ground here, so digging is cut to a fifth, as in the air.
    public float getDigSpeed(BlockState state, BlockPos pos) { return m_21120_(InteractionHand.MAIN_HAND).getDestroySpeed(state) / 5f; }
    /**
     * Opens nothing and always gives empty, unlike the game's server player, which opens the menu.
     */
    public OptionalInt m_5893_(MenuProvider provider) { return OptionalInt.empty(); }
}
