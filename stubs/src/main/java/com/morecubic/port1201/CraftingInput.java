// Replacement for the port1201 library's CraftingInput.
package com.morecubic.port1201;

import java.util.List;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;

// A crafting grid of width x height stacks, seen by 1.20.1 recipes as a crafting container (read-only).
public final class CraftingInput implements CraftingContainer {
    private final int largeur, hauteur;
    private final List<ItemStack> piles;

    private CraftingInput(int largeur, int hauteur, List<ItemStack> piles) {
        this.largeur = largeur;
        this.hauteur = hauteur;
        this.piles = List.copyOf(piles);
    }

    public static CraftingInput of(int largeur, int hauteur, List<ItemStack> piles) {
        if (piles.size() != largeur * hauteur) throw new IllegalArgumentException("Wrong crafting grid size");
        return new CraftingInput(largeur, hauteur, piles);
    }

    public int m_39347_() { return largeur; }

    public int m_39346_() { return hauteur; }

    public List<ItemStack> m_280657_() { return piles; }

    public int m_6643_() { return piles.size(); }

    public ItemStack m_8020_(int place) { return place >= 0 && place < piles.size() ? piles.get(place) : ItemStack.f_41583_; }

    public void m_6836_(int place, ItemStack pile) {}
}
