// Stand-in for Minecraft 1.20.1's ItemProperties.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemProperties {
    /**
     * Starts empty: unlike the game, no generic properties such as damage or custom_model_data and
     * no vanilla item properties are registered, so lire gives null for them.
     */
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPRIETES = new HashMap<>();

    private ItemProperties() {}

    public static ItemPropertyFunction register(Item objet, ResourceLocation id, ClampedItemPropertyFunction fonction) {
        PROPRIETES.computeIfAbsent(objet, o -> new LinkedHashMap<>()).put(id, fonction);
        return fonction;
    }

    @Nullable
    public static ItemPropertyFunction lire(Item objet, ResourceLocation id) {
        Map<ResourceLocation, ItemPropertyFunction> m = PROPRIETES.get(objet);
        return m == null ? null : m.get(id);
    }

    // Values of every property of the stack's item, as model overrides read them.
    public static Map<ResourceLocation, Float> evaluer(ItemStack pile, @Nullable ClientLevel monde,
                                                      @Nullable LivingEntity entite, int graine) {
        Map<ResourceLocation, Float> valeurs = new LinkedHashMap<>();
        PROPRIETES.getOrDefault(pile.m_41720_(), Map.of())
                .forEach((id, f) -> valeurs.put(id, f.valeur(pile, monde, entite, graine)));
        return valeurs;
    }
}
