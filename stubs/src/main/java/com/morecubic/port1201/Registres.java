// Replacement for the port1201 library's Registres.
package com.morecubic.port1201;

import net.minecraft.core.RegistryAccess;

public final class Registres {
    private Registres() {}

    // The registries of the running server (one shared set in this game).
    public static RegistryAccess acces() {
        return RegistryAccess.commun();
    }
}
