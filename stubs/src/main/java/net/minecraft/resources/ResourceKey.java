// Stand-in for Minecraft 1.20.1's ResourceKey.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;

public final class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> CLES = new ConcurrentHashMap<>();
    private static final ResourceLocation RACINE = new ResourceLocation("minecraft", "root");

    private final ResourceLocation parent, id;

    private ResourceKey(ResourceLocation parent, ResourceLocation id) {
        this.parent = parent;
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> creer(ResourceLocation parent, ResourceLocation id) {
        return (ResourceKey<T>) CLES.computeIfAbsent(parent + "/" + id, k -> new ResourceKey<>(parent, id));
    }

    // Key of a registry in the minecraft namespace.
    public static <T> ResourceKey<Registry<T>> registre(String path) {
        return creer(RACINE, new ResourceLocation("minecraft", path));
    }

    public static <T> ResourceKey<Registry<T>> m_135788_(ResourceLocation id) {
        return creer(RACINE, id);
    }

    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registre, ResourceLocation id) {
        return creer(registre.id, id);
    }

    public ResourceLocation id() {
        return id;
    }

    public ResourceLocation registreParent() {
        return parent;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + parent + " / " + id + "]";
    }
}
