// Stand-in for Forge's ItemHandlerHelper.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    public static ItemStack insertItemStacked(IItemHandler inventory, ItemStack stack, boolean simulate) {
        if (inventory == null || stack.m_41619_()) return stack;
        if (stack.m_41741_() > 1) {
            // First top up the stacks already there, then fill empty slots.
            for (int i = 0; i < inventory.getSlots() && !stack.m_41619_(); i++)
                if (canItemStacksStack(inventory.getStackInSlot(i), stack))
                    stack = inventory.insertItem(i, stack, simulate);
        }
        // Unstackable items try only empty slots here, while Forge's helper offers them to every
        // slot in turn.
        for (int i = 0; i < inventory.getSlots() && !stack.m_41619_(); i++)
            if (inventory.getStackInSlot(i).m_41619_())
                stack = inventory.insertItem(i, stack, simulate);
        return stack;
    }

    public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
        return !a.m_41619_() && !b.m_41619_() && ItemStack.m_150942_(a, b);
    }

    public static ItemStack copyStackWithSize(ItemStack stack, int size) {
        return size == 0 ? ItemStack.f_41583_ : stack.m_255036_(size);
    }
}
