/*
 * A peel item that carries one pizza in its stack's CONTAINER component. portee reads the pizza,
 * porter writes it, and the tooltip displays it. When CONTAINER is absent, portee falls back to
 * the PizzaComponents.PORTEE component. porter removes PORTEE every time, so after any load or
 * unload only CONTAINER can hold the pizza.
 */
package com.elrodex.item;

import com.elrodex.kitchen.PizzaComponents;
import com.morecubic.port1201.Composants;
import com.morecubic.port1201.DataComponents;
import com.morecubic.port1201.ItemContainerContents;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * La pelle à pizza : porte une pizza à la fois, rangée dans le composant
 * CONTAINER de la pile.
 */
public class PelleItem extends Item {

    public PelleItem(Item.Properties properties) {
        super(properties);
    }

    /** Ce qu'elle porte, s'il y en a une. */
    public static ItemStack portee(ItemStack pelle) {
        ItemContainerContents contenu =
                Composants.get(pelle, DataComponents.CONTAINER);
        if (contenu == null) {
            // When neither component exists, ItemContainerContents.EMPTY is the default, and
            // chargee then reports the peel as unloaded.
            contenu = Composants.getOrDefault(pelle, PizzaComponents.PORTEE.get(),
                    ItemContainerContents.EMPTY);
        }
        return contenu.copyOne();
    }

    public static boolean chargee(ItemStack pelle) {
        return !portee(pelle).m_41619_();
    }

    /** Charge ou décharge la pelle. */
    public static void porter(ItemStack pelle, ItemStack pizza) {
        Composants.remove(pelle, PizzaComponents.PORTEE.get());
        if (pizza.m_41619_()) {
            Composants.remove(pelle, DataComponents.CONTAINER);
        } else {
            // Stores the m_41777_ copy of pizza as a one-element list, replacing whatever the peel
            // held. An empty pizza removes the component instead, which is how unloading works.
            Composants.set(pelle, DataComponents.CONTAINER,
                    ItemContainerContents.fromItems(List.of(pizza.m_41777_())));
        }
    }

    @Override
    public void m_7373_(ItemStack pelle, @Nullable Level contexte,
                        List<Component> lignes, TooltipFlag drapeau) {
        ItemStack pizza = portee(pelle);
        if (!pizza.m_41619_()) {
            // Adds the carried pizza's name as a single gold line, while an unloaded peel adds
            // nothing.
            lignes.add(pizza.m_41786_().m_6881_().m_130940_(ChatFormatting.GOLD));
        }
    }
}
