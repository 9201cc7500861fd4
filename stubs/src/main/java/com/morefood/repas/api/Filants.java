// Replacement for the meal mod's API Filants.
package com.morefood.repas.api;

import java.util.HashMap;
import java.util.Map;
import java.util.function.ToIntFunction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Filants {
    private static final Map<Item, ToIntFunction<ItemStack>> NOMBRES = new HashMap<>();

    private Filants() {}

    // How many cheese strings a stack of that item shows.
    public static void enregistrer(Item objet, ToIntFunction<ItemStack> nombre) {
        NOMBRES.put(objet, nombre);
    }

    public static ToIntFunction<ItemStack> nombre(Item objet) {
        return NOMBRES.get(objet);
    }

    public static int nombre(ItemStack pile) {
        ToIntFunction<ItemStack> f = NOMBRES.get(pile.m_41720_());
        return f == null ? 0 : f.applyAsInt(pile);
    }
}
