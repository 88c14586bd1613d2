/*
 * Builds the breaker's container menu: one tool slot backed by the breaker's container, then the
 * player's 27 main-inventory slots and 9 hotbar slots. Menu indices therefore run 0 for the tool,
 * 1–27 for the main inventory and 28–36 for the hotbar. IsTool gates both the tool slot and
 * shift-click moves into it. The two public constructors differ only in the container, a fresh
 * one-slot SimpleContainer or the block entity itself, and both attach a zero-entry
 * SimpleContainerData.
 */
package co.elberio.quickquarry.menu;

import co.elberio.quickquarry.QuickQuarry;
import co.elberio.quickquarry.blockentities.MechanicalBreakerBlockEntity;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.NotNull;

public class MechanicalBreakerMenu extends AbstractContainerMenu {
	private final Container inventory;
	public final ContainerData properties;

	public static boolean IsTool(ItemStack itemStack) {
		// The tag stream is collected once so the four contains checks do not each consume it; an
		// item carrying any one of the four ItemTags counts as a tool.
		final var itemTags = itemStack.m_204131_().toList();

		return itemTags.contains(ItemTags.f_271360_) || itemTags.contains(ItemTags.f_271138_) || itemTags.contains(ItemTags.f_271207_) || itemTags.contains(ItemTags.f_271388_);
	}

	private MechanicalBreakerMenu(int pContainerId, Inventory pPlayerInventory, Container pInventory, ContainerData pProperties) {
		super(QuickQuarry.MECHANICAL_BREAKER_MENU.get(), pContainerId);

		this.properties = pProperties;
		this.inventory = pInventory;

		// properties is registered via m_38884_ before any slot is added; with
		// SimpleContainerData(0) it holds no values.
		this.m_38884_(this.properties);

		// Slot 0 of the backing container, placed at (80, 20), refuses anything IsTool rejects.
		this.m_38897_(new Slot(pInventory, 0, 80, 20) {
			public boolean m_5857_(@NotNull ItemStack slotStack) {
				return MechanicalBreakerMenu.IsTool(slotStack);
			}
		});

		for (int i = 0; i < 3; ++i) {
			for (int j = 0; j < 9; ++j) {
				// Player inventory index j + i*9 + 9 skips hotbar indices 0–8; for example, i=2
				// and j=8 give index 35 at x=152, y=87.
				this.m_38897_(new Slot(pPlayerInventory, j + i * 9 + 9, 8 + j * 18, 51 + i * 18));
			}
		}
		for (int k = 0; k < 9; ++k) {
			// Hotbar indices 0–8 are added last, on one row at y=109, and become menu slots 28–36.
			this.m_38897_(new Slot(pPlayerInventory, k, 8 + k * 18, 109));
		}
	}

	public MechanicalBreakerMenu(int pContainerId, @NotNull Inventory pPlayerInventory) {
		this(pContainerId, pPlayerInventory, new SimpleContainer(1), new SimpleContainerData(0));
	}

	public MechanicalBreakerMenu(int pContainerId, @NotNull Inventory pPlayerInventory, MechanicalBreakerBlockEntity pBlockEntity) {
		this(pContainerId, pPlayerInventory, pBlockEntity, new SimpleContainerData(0));
	}

	@Override
	public boolean m_6875_(@NotNull Player pPlayer) {
		// Validity is delegated to the backing container's m_6542_.
		return this.inventory.m_6542_(pPlayer);
	}

	@Override
	public ItemStack m_7648_(@NotNull Player pPlayer, int pIndex) {
		var slot = this.f_38839_.get(pIndex);
		ItemStack result;
		if (slot != null && slot.m_6657_()) {
			final var itemstack = slot.m_7993_();
			result = itemstack.m_41777_();
			// Index 0 is the tool slot; moving from it targets menu slots 1 up to but not
			// including 37, which covers all 36 player slots.
			if (pIndex < 1) {
				if (!this.m_38903_(itemstack, 1, 37, true))
					return ItemStack.f_41583_;
				if (itemstack.m_41619_())
					slot.m_5852_(ItemStack.f_41583_);
				else
					slot.m_6654_();
				// An unchanged count means nothing moved, so empty is returned and m_142406_ is
				// not called.
				if (itemstack.m_41613_() == result.m_41613_())
					return ItemStack.f_41583_;
				slot.m_142406_(pPlayer, itemstack);
				return result;
			} else {
				// From a player slot, only tools are tried, and only against slot 0 (the range 0
				// to 1, exclusive); the method returns empty on this path whatever happens.
				if (IsTool(itemstack)) {
					if (!this.m_38903_(itemstack, 0, 1, false))
						return ItemStack.f_41583_;
				}
			}

			return ItemStack.f_41583_;
		}

		return ItemStack.f_41583_;
	}
}
