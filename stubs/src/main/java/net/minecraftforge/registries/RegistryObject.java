// Stand-in for Forge's RegistryObject.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Forge's, equality here is identity, not by name.
 */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<? extends Registry<?>> registryKey;

    RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<?>> registryKey) {
        this.name = name;
        this.registryKey = registryKey;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey) {
        return new RegistryObject<>(name, registryKey);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private T valeur() {
        return (T) BuiltInRegistries.registre((ResourceKey) registryKey).entrees().get(name);
    }

    @Override
    public T get() {
        // Read from the registry on every call, where Forge caches the value once it is
        // registered.
        T valeur = valeur();
        if (valeur == null) throw new NullPointerException("Registry Object not present: " + name);
        return valeur;
    }

    public boolean isPresent() {
        return valeur() != null;
    }

    public ResourceLocation getId() {
        return name;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ResourceKey<T> getKey() {
        return ResourceKey.m_135785_((ResourceKey) registryKey, name);
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
