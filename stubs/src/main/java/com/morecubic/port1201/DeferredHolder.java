// Replacement for the port1201 library's DeferredHolder.
package com.morecubic.port1201;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<? extends Registry<R>> registre;
    private final ResourceLocation id;
    private T valeur;

    protected DeferredHolder(ResourceKey<? extends Registry<R>> registre, ResourceLocation id) {
        this.registre = registre;
        this.id = id;
    }

    // Looked up by id in the registry; a missing entry (another mod absent) is not cached.
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        if (valeur != null) return valeur;
        T v = (T) BuiltInRegistries.registre(registre).m_7745_(id);
        if (v != null && BuiltInRegistries.registre(registre).entrees().containsKey(id)) valeur = v;
        return v;
    }
}
