// Stand-in for Minecraft 1.20.1's RegistryAccess.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess COMMUN = new RegistryAccess() {};

    // The one access of the stand-in: every registry is built-in and shared.
    static RegistryAccess commun() {
        return COMMUN;
    }

    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> cle) {
        return registre(cle);
    }
}
