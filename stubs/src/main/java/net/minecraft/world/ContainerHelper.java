// Stand-in for the game's ContainerHelper.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class ContainerHelper {

    public static CompoundTag m_18973_(CompoundTag tag, NonNullList<ItemStack> items) {
        List<CompoundTag> list = new ArrayList<>();
        for (int slot = 0; slot < items.size(); slot++) {
            if (items.get(slot).m_41619_())
                continue;
            CompoundTag entry = new CompoundTag();
            entry.putByte("Slot", (byte) slot);
            items.get(slot).save(entry);
            list.add(entry);
        }
        tag.put("Items", list);
        return tag;
    }

    public static void m_18980_(CompoundTag tag, NonNullList<ItemStack> items) {
        for (CompoundTag entry : tag.getList("Items")) {
            int slot = entry.getByte("Slot") & 255;
            if (slot < items.size())
                items.set(slot, ItemStack.of(entry));
        }
    }
}
