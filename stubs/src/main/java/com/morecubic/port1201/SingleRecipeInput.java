// Replacement for the port1201 library's SingleRecipeInput.
package com.morecubic.port1201;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

// One input stack, seen by 1.20.1 recipes as a one-slot container (read-only).
public record SingleRecipeInput(ItemStack item) implements Container {
    public int m_6643_() { return 1; }

    public ItemStack m_8020_(int place) { return place == 0 ? item : ItemStack.f_41583_; }

    public void m_6836_(int place, ItemStack pile) {}
}
