package com.elrodex.item;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Compter, prendre et donner ce qu'un joueur a sur lui.
 */
public final class Poches {

    private Poches() {}

    /** Combien en poche. */
    public static int combien(Player joueur, Item quoi) {
        // Counts every inventory slot and matches on the item alone, so stacks with different
        // components add together.
        int total = 0;
        for (int place = 0; place < joueur.m_150109_().m_6643_(); place++) {
            ItemStack pile = joueur.m_150109_().m_8020_(place);
            if (pile.m_150930_(quoi)) {
                total += pile.m_41613_();
            }
        }
        return total;
    }

    /** Tient-on au moins {@code combien} ? */
    public static boolean au_moins(Player joueur, Item quoi, int combien) {
        return combien(joueur, quoi) >= combien;
    }

    /** Débite la poche, pile par pile dans l'ordre. À vérifier avec {@link #au_moins} avant. */
    public static void prendre(Player joueur, Item quoi, int combien) {
        // Takes from the lowest slots first. With 3 and 5 in two slots, taking 4 empties the first
        // and leaves 4 in the second. With too few, it takes what there is and stops without a
        // signal.
        int reste = combien;
        for (int place = 0; place < joueur.m_150109_().m_6643_() && reste > 0; place++) {
            ItemStack pile = joueur.m_150109_().m_8020_(place);
            if (pile.m_150930_(quoi)) {
                int pris = Math.min(reste, pile.m_41613_());
                pile.m_41774_(pris);
                reste -= pris;
            }
        }
    }

    /**
     * Range la pile dans l'inventaire, ou la jette aux pieds du joueur s'il n'y a
     * plus de place.
     */
    public static void donner(Player joueur, ItemStack pile) {
        // When the inventory cannot take the stack, it is thrown at the player instead of being
        // lost.
        if (!joueur.m_150109_().m_36054_(pile)) {
            joueur.m_36176_(pile, false);
        }
    }
}
