/*
 * Holds nine stacks through the parent container class, lets a slot take a stack only when it is
 * non-empty and burnable, and opens a one-row chest menu over them.
 */
package com.elrodex.block.entity;

import com.elrodex.ElroDex;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The wood pile — nine spaces that only take burnable stacks.
 */
public class WoodPileBlockEntity extends PizzeriaContainerBlockEntity {
	private static final int PLACES = 9;

	public WoodPileBlockEntity(final BlockPos pos, final BlockState etat) {
		super(ElroDex.WOOD_PILE_BE.get(), pos, etat, PLACES);
	}

	@Override
	protected Component m_6820_() {
		return Component.m_237115_("container.morefood_pizza.wood_pile");
	}

	@Override
	public boolean m_7013_(final int place, final ItemStack pile) {
		// The slot index is ignored, so all nine slots follow the same rule.
		return brule(pile);
	}

	/** True for a non-empty stack with a burn time. */
	public static boolean brule(final ItemStack pile) {
		// An empty stack is refused before its burn time is asked.
		return !pile.m_41619_() && pile.getBurnTime(null) > 0;
	}

	@Override
	protected AbstractContainerMenu m_6555_(final int id, final Inventory inventaire) {
		// One row of a chest menu shows exactly the nine slots.
		return new ChestMenu(MenuType.f_39957_, id, inventaire, this, 1);
	}
}
