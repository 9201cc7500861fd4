// Stand-in for Minecraft 1.20.1's TagKey.
package net.minecraft.tags;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Pairs a registry key with an id; the static side loads item tags on the first query, merging
 * files in read order with replace clearing earlier entries, and contient follows #tag entries
 * recursively, with a set of seen tags stopping cycles.
 */
public final class TagKey<T> {
    // Item tags loaded: tag id -> entries ("ns:path" or "#ns:path").
    private static final Map<ResourceLocation, List<String>> ETIQUETTES = new LinkedHashMap<>();
    private static boolean charge;

    private final ResourceKey<? extends Registry<T>> registre;
    private final ResourceLocation id;

    private TagKey(ResourceKey<? extends Registry<T>> registre, ResourceLocation id) {
        this.registre = registre;
        this.id = id;
    }

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registre, ResourceLocation id) {
        return new TagKey<>(registre, id);
    }

    public ResourceKey<? extends Registry<T>> registre() {
        return registre;
    }

    public ResourceLocation id() {
        return id;
    }

    // True when the entry (an item id) is in this tag.
    public boolean contient(ResourceLocation entree) {
        // Looks in the item tags whatever this key's registry is.
        return contient(id, entree);
    }

    // Item tags: data/<ns>/tags/items/*.json on the class path and in the datapacks folder (may be null).
    public static synchronized void charger(Path datapacks) {
        ETIQUETTES.clear();
        LecteurDeDonnees.parcourir(datapacks, (id, json) -> {
            List<String> entrees = ETIQUETTES.computeIfAbsent(id, k -> new ArrayList<>());
            if (json.has("replace") && json.get("replace").getAsBoolean()) entrees.clear();
            JsonArray valeurs = json.has("values") ? json.getAsJsonArray("values") : new JsonArray();
            for (JsonElement v : valeurs) {
                String e = v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString();
                entrees.add(e.startsWith("#") ? "#" + new ResourceLocation(e.substring(1)) : new ResourceLocation(e).toString());
            }
        }, "tags/items", "tags/item");
        charge = true;
    }

    public static synchronized boolean contient(ResourceLocation etiquette, ResourceLocation entree) {
        if (!charge) charger(null);
        return contient(etiquette, entree.toString(), new HashSet<>());
    }

    private static boolean contient(ResourceLocation etiquette, String entree, Set<ResourceLocation> vues) {
        if (!vues.add(etiquette)) return false;
        for (String e : ETIQUETTES.getOrDefault(etiquette, List.of())) {
            if (e.startsWith("#") ? contient(new ResourceLocation(e.substring(1)), entree, vues) : e.equals(entree)) return true;
        }
        return false;
    }

    // Ids of the loaded item tags.
    public static synchronized Set<ResourceLocation> etiquettes() {
        if (!charge) charger(null);
        return ETIQUETTES.keySet();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TagKey<?> t && t.registre == registre && t.id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "TagKey[" + registre.id() + " / " + id + "]";
    }
}
