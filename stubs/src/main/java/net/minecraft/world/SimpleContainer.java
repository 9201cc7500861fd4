// Stand-in for Minecraft 1.20.1's SimpleContainer.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/**
 * Fixed slots start empty; out-of-range reads give the empty stack.
 */
public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> places;

    public SimpleContainer(int taille) {
        this.places = NonNullList.m_122780_(taille, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return places.size();
    }

    @Override
    public ItemStack m_8020_(int place) {
        return place >= 0 && place < places.size() ? places.get(place) : ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int place, ItemStack pile) {
        places.set(place, pile);
        m_6596_();
    }
}
