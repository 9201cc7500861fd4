// Stand-in for Minecraft 1.20.1's HolderLookup.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> {
    interface Provider {
        // The registry under that key (built-in registries, shared by client and server).
        @SuppressWarnings("unchecked")
        default <E> Registry<E> registre(ResourceKey<? extends Registry<? extends E>> cle) {
            return (Registry<E>) BuiltInRegistries.registre((ResourceKey<? extends Registry<Object>>) (Object) cle);
        }
    }
}
