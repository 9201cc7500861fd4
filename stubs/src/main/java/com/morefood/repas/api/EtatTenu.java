// Replacement for the meal mod's API EtatTenu.
package com.morefood.repas.api;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

public final class EtatTenu {
    private EtatTenu() {}

    // Bite state of the stack the local player is eating: "0", then "b1" after a third of the
    // eating, "b2" after two thirds; "0" when not eating.
    public static String courant() {
        Minecraft jeu = Minecraft.m_91087_();
        LocalPlayer joueur = jeu == null ? null : jeu.f_91074_;
        if (joueur == null || !joueur.utilise()) return "0";
        ItemStack pile = joueur.objetUtilise();
        if (pile.m_41619_() || pile.m_41720_().m_41473_() == null) return "0";
        int duree = pile.m_41720_().m_8105_(pile);
        if (duree <= 0) return "0";
        int ecoule = duree - joueur.usageRestant();
        if (ecoule * 3 >= duree * 2) return "b2";
        if (ecoule * 3 >= duree) return "b1";
        return "0";
    }
}
