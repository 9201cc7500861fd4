// Stand-in for Minecraft 1.20.1's Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container conteneur;
    private final int place;
    // Index in the menu, set by addSlot.
    public int indice;
    public final int f_40220_;
    public final int f_40221_;

    public Slot(Container conteneur, int place, int x, int y) {
        this.conteneur = conteneur;
        this.place = place;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public ItemStack m_7993_() {
        return conteneur.m_8020_(place);
    }

    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    public void m_5852_(ItemStack pile) {
        conteneur.m_6836_(place, pile);
        m_6654_();
    }

    public void m_6654_() {
        conteneur.m_6596_();
    }

    public boolean m_5857_(ItemStack pile) {
        return true;
    }

    public boolean m_8010_(Player joueur) {
        return true;
    }

    public int m_6641_() {
        // Fixed at 64 in this stub; Minecraft's Slot returns the container's own maximum stack
        // size.
        return 64;
    }

    public int m_5866_(ItemStack pile) {
        return Math.min(m_6641_(), pile.m_41741_());
    }

    public ItemStack m_6201_(int n) {
        return conteneur.retirer(place, n);
    }

    // Shift-click notification: nothing to craft here.
    public void m_40234_(ItemStack nouvelle, ItemStack ancienne) {
    }
}
