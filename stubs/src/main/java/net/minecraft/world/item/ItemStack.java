// Stand-in for the game's ItemStack.
package net.minecraft.world.item;

import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);
    private final Item item;
    private int count;
    private int damage;
    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) { this.item = item == null ? Items.AIR : item.asItem(); this.count = count; }

    public Item getItem() { return m_41619_() ? Items.AIR : item; }
    public boolean m_41619_() { return item == Items.AIR || count <= 0; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41769_(int amount) { count += amount; }
    public void m_41774_(int amount) { count -= amount; }
    public int m_41741_() { return item.getMaxStackSize(); }

    public ItemStack m_41777_() {
        if (m_41619_())
            return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        return copy;
    }

    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack split = m_41777_();
        split.count = taken;
        m_41774_(taken);
        return split;
    }

    public int getDamageValue() { return damage; }
    public void setDamageValue(int damage) { this.damage = damage; }
    public int getMaxDamage() { return item.getMaxDamage(); }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Unlike the game, creative players are not spared and Unbreaking is not applied.
        if (entity.m_9236_().f_46443_ || getMaxDamage() <= 0)
            return;
        damage += amount;
        if (damage >= getMaxDamage()) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }

    public Map<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) { return getItem().getDefaultAttributeModifiers(slot); }
    public Stream<TagKey<Item>> m_204131_() { return getItem().properties.tags.stream(); }
    public float getDestroySpeed(BlockState state) { return getItem().getDestroySpeed(state); }
    public boolean isCorrectToolForDrops(BlockState state) { return getItem().isCorrectToolForDrops(state); }
    /**
     * Stacks match on item and damage here; the game compares the whole item tag instead.
     */
    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.getItem() == b.getItem() && a.damage == b.damage; }

    public CompoundTag save(CompoundTag tag) {
        tag.m_128359_("id", ForgeRegistries.ITEMS.getKey(item).toString());
        tag.putByte("Count", (byte) count);
        // Damage is written at the top level here, where the game keeps it inside the stack's
        // nested item tag.
        if (damage > 0)
            tag.m_128405_("Damage", damage);
        return tag;
    }

    public static ItemStack of(CompoundTag tag) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.m_128461_("id"))), tag.getByte("Count"));
        stack.damage = tag.m_128451_("Damage");
        return stack;
    }

    @Override public String toString() { return m_41613_() + " " + getItem(); }
}
