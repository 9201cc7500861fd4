// Stand-in for Minecraft 1.20.1's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    private BuiltInRegistries() {}

    private static final Map<ResourceKey<?>, Registry<?>> REGISTRES = new ConcurrentHashMap<>();

    public static final DefaultedRegistry<Block> f_256975_ = ajouter(new DefaultedRegistry<>(Registries.f_256747_,
            new ResourceLocation("minecraft", "air"), "net.minecraft.world.level.block.Blocks"));
    public static final DefaultedRegistry<Item> f_257033_ = ajouter(new DefaultedRegistry<>(Registries.f_256913_,
            new ResourceLocation("minecraft", "air"), "net.minecraft.world.item.Items"));

    private static <R extends Registry<?>> R ajouter(R registre) {
        REGISTRES.put(registre.cle(), registre);
        return registre;
    }

    // The registry under that key, created empty on first demand.
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> registre(ResourceKey<? extends Registry<T>> cle) {
        // Any key yields a registry, created empty if unknown, whereas the game's registries are a
        // fixed set and asking for one never creates it.
        return (Registry<T>) REGISTRES.computeIfAbsent(cle, k -> new Registry<>(cle));
    }

    // Every registry created so far.
    public static Map<ResourceKey<?>, Registry<?>> tous() {
        return REGISTRES;
    }
}
