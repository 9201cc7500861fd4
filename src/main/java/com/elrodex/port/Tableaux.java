/*
 * Registers two painting variants under the "morefood_pizza" namespace through a deferred
 * register; inscrire must be called once during mod setup with the mod event bus.
 */
package com.elrodex.port;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

/** Les tableaux inclus : un cadre 3x2 (48x32 px) et un portrait 2x3 (32x48 px). */
public final class Tableaux {
    private static final DeferredRegister<PaintingVariant> TABLEAUX =
            DeferredRegister.create(Registries.f_256836_, "morefood_pizza");

    private Tableaux() {}

    public static void inscrire(IEventBus bus) {
        TABLEAUX.register("affiche_pizza", () -> new PaintingVariant(48, 32));
        TABLEAUX.register("menu_pizzeria", () -> new PaintingVariant(32, 48));
        // Both entries must be queued before this call, which makes them get created when the
        // painting registry fires.
        TABLEAUX.register(bus);
    }
}
