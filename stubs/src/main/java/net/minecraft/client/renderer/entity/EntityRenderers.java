// Stand-in for Minecraft 1.20.1's EntityRenderers.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> FOURNISSEURS = new LinkedHashMap<>();

    private EntityRenderers() {}

    public static <T extends Entity> void m_174036_(EntityType<? extends T> type, EntityRendererProvider<T> fournisseur) {
        FOURNISSEURS.put(type, fournisseur);
    }

    // createEntityRenderers: one renderer per registered type.
    public static Map<EntityType<?>, EntityRenderer<?>> creer(EntityRendererProvider.Context contexte) {
        Map<EntityType<?>, EntityRenderer<?>> rendus = new LinkedHashMap<>();
        // A provider that throws escapes unwrapped here; the game rethrows it as an
        // IllegalStateException naming the entity type.
        FOURNISSEURS.forEach((type, fournisseur) -> rendus.put(type, fournisseur.creer(contexte)));
        return rendus;
    }

    public static Map<EntityType<?>, EntityRendererProvider<?>> fournisseurs() {
        return FOURNISSEURS;
    }
}
