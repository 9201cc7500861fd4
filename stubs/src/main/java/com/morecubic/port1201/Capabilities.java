// Replacement for the port1201 library's Capabilities.
package com.morecubic.port1201;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;

public final class Capabilities {
    private Capabilities() {}

    public static final class ItemHandler {
        private ItemHandler() {}

        public static final Capacite<IItemHandler> BLOCK = new Capacite<>(new ResourceLocation("neoforge", "item_handler"));
    }

    public static final class EnergyStorage {
        private EnergyStorage() {}

        public static final Capacite<IEnergyStorage> BLOCK = new Capacite<>(new ResourceLocation("neoforge", "energy"));
    }
}
