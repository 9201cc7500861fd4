// Replacement for the port1201 library's Capacite.
package com.morecubic.port1201;

import net.minecraft.resources.ResourceLocation;

public final class Capacite<T> {
    private final ResourceLocation id;

    Capacite(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "Capacite[" + id + "]";
    }
}
