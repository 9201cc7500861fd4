// Replacement for the meal mod's API Gestes.
package com.morefood.repas.api;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class Gestes {
    // A gesture lasts one second.
    private static final int DUREE = 20;

    private Gestes() {}

    public static void jouer(Player joueur, ResourceLocation geste, Runnable fin) {
        jouer(joueur, geste, ItemStack.f_41583_, fin);
    }

    // The gesture plays (nothing is drawn here); its end runs once on the server when it is over.
    // Gestures may overlap. On the client side nothing runs.
    public static void jouer(Player joueur, ResourceLocation geste, ItemStack montre, Runnable fin) {
        if (joueur.m_9236_().f_46443_) return;
        MinecraftServer serveur = joueur.m_20194_();
        if (serveur == null) return;
        serveur.planifier(DUREE, fin);
    }
}
