// Stand-in for the game's Item; the stats of its tools and weapons are kept in its Properties.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    final Properties properties;

    public Item(Properties properties) { this.properties = properties; }
    @Override public Item asItem() { return this; }
    public int getMaxStackSize() { return properties.maxStackSize; }
    public int getMaxDamage() { return properties.maxDamage; }
    /**
     * Weapon stats come from Properties here as plain additions; the game's base Item gives none
     * and leaves them to sword and tool classes.
     */
    public Map<Attribute, AttributeModifier> getDefaultAttributeModifiers(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? properties.modifiers : Map.of(); }
    @Override public String toString() { return ForgeRegistries.ITEMS.getKey(this).path(); }

    public float getDestroySpeed(BlockState state) {
        return state.m_204343_().anyMatch(t -> t.equals(properties.blocks)) ? properties.speed : 1f;
    }

    // A block tagged as needing a diamond, iron or stone tool needs a tier of level 3, 2 or 1.
    public boolean isCorrectToolForDrops(BlockState state) {
        List<TagKey<Block>> tags = state.m_204343_().toList();
        int needed = tags.contains(BlockTags.f_144284_) ? 3 : tags.contains(BlockTags.f_144285_) ? 2 : tags.contains(BlockTags.f_144286_) ? 1 : 0;
        return tags.contains(properties.blocks) && properties.tierLevel >= needed;
    }

    public void hurtEnemy(ItemStack stack, LivingEntity attacker) {
        // Every item here wears by its wear per hit, which is zero unless weapon() set it; the
        // game's plain Item does no wear and returns false, leaving wear to sword and tool
        // classes.
        stack.m_41622_(properties.wearPerHit, attacker, entity -> entity.m_21190_(InteractionHand.MAIN_HAND));
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        TagKey<Block> blocks;
        int tierLevel;
        float speed;
        Map<Attribute, AttributeModifier> modifiers = Map.of();
        int wearPerHit;
        final Set<TagKey<Item>> tags = new HashSet<>();

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties tool(TagKey<Block> blocks, int tierLevel, float speed) {
            this.blocks = blocks;
            this.tierLevel = tierLevel;
            this.speed = speed;
            return this;
        }

        public Properties weapon(double attackDamage, double attackSpeed, int wearPerHit) {
            modifiers = Map.of(Attribute.ATTACK_DAMAGE, new AttributeModifier("Weapon modifier", attackDamage),
                    Attribute.ATTACK_SPEED, new AttributeModifier("Weapon modifier", attackSpeed));
            this.wearPerHit = wearPerHit;
            return this;
        }

        @SafeVarargs
        public final Properties tags(TagKey<Item>... tags) {
            this.tags.addAll(List.of(tags));
            return this;
        }
    }
}
