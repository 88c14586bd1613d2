/*
 * Provides a slotless menu for the quarry that holds a ContainerLevelAccess and the
 * QuarryBlockEntity it was opened for. MenuFactory builds the menu either from a FriendlyByteBuf,
 * reading the block position written when the screen was opened, or without data, which leaves
 * tile null. Shift-click always yields an empty stack.
 */
package co.elberio.quickquarry.menu;

import co.elberio.quickquarry.QuickQuarry;
import co.elberio.quickquarry.blockentities.QuarryBlockEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.IContainerFactory;
import org.jetbrains.annotations.NotNull;

public class QuickQuarryMenu extends AbstractContainerMenu {

	public static class MenuFactory implements IContainerFactory<QuickQuarryMenu> {
		/**
		 * create is the buffer-taking path; m_39994_ goes through the data-less constructor
		 * instead.
		 */
		public QuickQuarryMenu create(int windowId, @NotNull Inventory inv, @NotNull FriendlyByteBuf data) {
			return new QuickQuarryMenu(windowId, inv, data);
		}

		@Override
		public QuickQuarryMenu m_39994_(int windowId, @NotNull Inventory inv) {
			return new QuickQuarryMenu(windowId, inv);
		}
	}

	public ContainerLevelAccess access;
	/**
	 * Public, and null when the menu is built through the two-argument constructor; m_6875_ reads
	 * its block.
	 */
	public QuarryBlockEntity tile;

	public QuickQuarryMenu(int containerID, Inventory playerInventory, ContainerLevelAccess access, QuarryBlockEntity tile) {
		super(QuickQuarry.QUARRY_MENU.get(), containerID);
		this.access = access;
		this.tile = tile;
	}

	public QuickQuarryMenu(int containerID, Inventory playerInventory, @NotNull FriendlyByteBuf extraData) {
		// Reads a position from extraData, looks up the block entity in the level reached through
		// playerInventory.f_35978_ and casts it; a non-quarry entity there throws
		// ClassCastException, while a missing one leaves tile null.
		this(containerID, playerInventory, ContainerLevelAccess.f_39287_, (QuarryBlockEntity) playerInventory.f_35978_.m_9236_().m_7702_(extraData.m_130135_()));
	}

	public QuickQuarryMenu(int containerID, Inventory playerInventory) {
		this(containerID, playerInventory, ContainerLevelAccess.f_39287_, null);
	}

	@Override
	public @NotNull ItemStack m_7648_(@NotNull Player ply, int slot) {
		return ItemStack.f_41583_;
	}

	@Override
	public boolean m_6875_(Player player) {
		// Validity is checked with m_38889_ against the block of the tile's state using access,
		// which both data-driven constructors set to ContainerLevelAccess.f_39287_.
		return AbstractContainerMenu.m_38889_(this.access, player, this.tile.m_58900_().m_60734_());
	}
}
