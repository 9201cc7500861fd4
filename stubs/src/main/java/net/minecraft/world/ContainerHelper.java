// Stand-in for Minecraft 1.20.1's ContainerHelper.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

/**
 * Saves non-empty stacks to an Items list with slot bytes and reloads those within range.
 */
public class ContainerHelper {
    public static CompoundTag m_18973_(CompoundTag tag, NonNullList<ItemStack> piles) {
        ListTag liste = new ListTag();
        for (int i = 0; i < piles.size(); i++) {
            ItemStack pile = piles.get(i);
            if (pile.m_41619_()) continue;
            CompoundTag t = new CompoundTag();
            t.mettreOctet("Slot", (byte) i);
            pile.m_41739_(t);
            liste.add(t);
        }
        tag.m_128365_("Items", liste);
        return tag;
    }

    public static void m_18980_(CompoundTag tag, NonNullList<ItemStack> piles) {
        ListTag liste = tag.m_128437_("Items", 10);
        for (int i = 0; i < liste.size(); i++) {
            CompoundTag t = liste.m_128728_(i);
            int place = t.lireOctet("Slot") & 255;
            if (place < piles.size()) piles.set(place, ItemStack.m_41712_(t));
        }
    }
}
