/*
 * Adapts any Container to WorldlyContainer by forwarding each Container method to the wrapped
 * instance. The side-aware queries are answered without regard to the face: every slot is exposed
 * on every side, and the insert and extract checks defer to the container's own per-slot rules.
 */
package co.elberio.quickquarry.interfaces;

import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class WorldlyContainerWrapper implements WorldlyContainer {
	/**
	 * Public and non-final, so callers can swap the wrapped container; every forwarded call reads
	 * the field fresh.
	 */
	public Container container;

	public WorldlyContainerWrapper(Container container) {
		this.container = container;
	}

	@Override
	public int m_6643_() {
		return container.m_6643_();
	}

	@Override
	public boolean m_7983_() {
		return container.m_7983_();
	}

	@Override
	public ItemStack m_8020_(int slot) {
		return container.m_8020_(slot);
	}

	@Override
	public ItemStack m_7407_(int slot, int count) {
		return container.m_7407_(slot, count);
	}

	@Override
	public ItemStack m_8016_(int slot) {
		return container.m_8016_(slot);
	}

	@Override
	public void m_6836_(int slot, ItemStack stack) {
		container.m_6836_(slot, stack);
	}

	@Override
	public void m_6596_() {
		container.m_6596_();
	}

	@Override
	public boolean m_6542_(Player player) {
		return container.m_6542_(player);
	}

	@Override
	public void m_6211_() {
		container.m_6211_();
	}

	@Override
	public int[] m_7071_(Direction face) {
		// Builds a new array of all indices on each call, sized from the current container; for
		// example, size 3 gives {0, 1, 2} for any face, and size 0 gives an empty array.
		var slots = new int[container.m_6643_()];
		for (int i = 0; i < slots.length; i++) {
			slots[i] = i;
		}
		return slots;
	}

	@Override
	public boolean m_7155_(int slot, ItemStack stack, Direction face) {
		// face is ignored; the container's m_7013_ alone decides.
		return container.m_7013_(slot, stack);
	}

	@Override
	public boolean m_7157_(int slot, ItemStack stack, Direction face) {
		// Also ignores face, passing the container both as receiver and as the first argument of
		// m_271862_.
		return container.m_271862_(container, slot, stack);
	}
}
