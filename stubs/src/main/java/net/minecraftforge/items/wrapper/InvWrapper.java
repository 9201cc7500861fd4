// Stand-in for Forge's InvWrapper.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

public class InvWrapper implements IItemHandlerModifiable {
    private final Container inv;

    public InvWrapper(Container inv) {
        this.inv = inv;
    }

    @Override
    public int getSlots() {
        return inv.m_6643_();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return inv.m_8020_(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) return ItemStack.f_41583_;
        if (!inv.m_7013_(slot, stack)) return stack;
        ItemStack present = inv.m_8020_(slot);
        int limite = Math.min(stack.m_41741_(), getSlotLimit(slot));
        int deja = 0;
        if (!present.m_41619_()) {
            if (!ItemHandlerHelper.canItemStacksStack(stack, present)) return stack;
            deja = present.m_41613_();
        }
        int place = limite - deja;
        if (place <= 0) return stack;
        int mis = Math.min(place, stack.m_41613_());
        if (!simulate) {
            inv.m_6836_(slot, stack.m_255036_(deja + mis));
            inv.m_6596_();
        }
        return mis == stack.m_41613_() ? ItemStack.f_41583_ : stack.m_255036_(stack.m_41613_() - mis);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0) return ItemStack.f_41583_;
        ItemStack present = inv.m_8020_(slot);
        if (present.m_41619_()) return ItemStack.f_41583_;
        int n = Math.min(present.m_41613_(), amount);
        if (!simulate) {
            // Forge takes the items out through the container's removeItem; this stub overwrites
            // the slot with setItem instead.
            inv.m_6836_(slot, n == present.m_41613_() ? ItemStack.f_41583_ : present.m_255036_(present.m_41613_() - n));
            inv.m_6596_();
        }
        return present.m_255036_(n);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        inv.m_6836_(slot, stack);
    }

    /**
     * Always 64 here, whereas Forge's InvWrapper returns the wrapped container's own maximum stack
     * size.
     */
    @Override
    public int getSlotLimit(int slot) {
        // Containers of the stand-in all take full stacks.
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return inv.m_7013_(slot, stack);
    }
}
