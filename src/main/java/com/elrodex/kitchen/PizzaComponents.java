/*
 * Registers two data components for pizza stacks in the morefood_pizza namespace. One is the
 * composition, saved with Composition.CODEC and synced with its stream codec. The other is
 * pizza_portee, a container-contents value. compositionDe and poser read and write the composition
 * on a stack through the composition holder.
 */
package com.elrodex.kitchen;

import com.morecubic.port1201.Composants;
import com.morecubic.port1201.DataComponentType;
import com.morecubic.port1201.DeferredHolder;
import com.morecubic.port1201.DeferredRegister;
import com.morecubic.port1201.ItemContainerContents;

import net.minecraft.world.item.ItemStack;

/**
 * Ce qu'une pizza garde sur elle quand on la prend dans la main.
 */
public final class PizzaComponents {

    public static final DeferredRegister.DataComponents COMPONENTS =
            DeferredRegister.createDataComponents(DeferredRegister.DATA_COMPONENT_TYPE, "morefood_pizza");

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Composition>> COMPOSITION =
            COMPONENTS.registerComponentType("composition", b -> b
                    .persistent(Composition.CODEC)
                    .networkSynchronized(Composition.STREAM_CODEC));

    /** Le contenu d'une pizza portée. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ItemContainerContents>> PORTEE =
            COMPONENTS.registerComponentType("pizza_portee", b -> b
                    .persistent(ItemContainerContents.CODEC)
                    .networkSynchronized(ItemContainerContents.STREAM_CODEC));

    private PizzaComponents() {
    }

    /** La composition d'une pile — vide si la pile n'en a pas. */
    public static Composition compositionDe(ItemStack pile) {
        // A stack without the component gets the shared VIDE instance, so callers never receive
        // null.
        return Composants.getOrDefault(pile, COMPOSITION.get(), Composition.VIDE);
    }

    public static void poser(ItemStack pile, Composition composition) {
        // This replaces any composition already on the stack.
        Composants.set(pile, COMPOSITION.get(), composition);
    }
}
