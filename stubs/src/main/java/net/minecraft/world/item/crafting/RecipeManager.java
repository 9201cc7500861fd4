// Stand-in for Minecraft 1.20.1's RecipeManager.
package net.minecraft.world.item.crafting;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.LecteurDeDonnees;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * All managers share one static set of recipes, loaded on first query or by charger, whereas each
 * Minecraft manager holds its own, filled on a data reload.
 */
public class RecipeManager {
    // Recipes of the running game, one set per JVM (like the registries), by id.
    private static final Map<ResourceLocation, Recipe<?>> RECETTES = new LinkedHashMap<>();
    private static boolean charge;

    public RecipeManager() {
    }

    // Loads data/<ns>/recipes/*.json from the class path and the datapacks folder (may be null).
    public static synchronized void charger(Path datapacks) {
        RECETTES.clear();
        LecteurDeDonnees.parcourir(datapacks, (id, json) -> {
            try {
                Recipe<?> r = lire(id, json);
                if (r != null) RECETTES.put(id, r);
            } catch (RuntimeException e) {
                System.err.println("[data] recipe " + id + " skipped: " + e.getMessage());
            }
        }, "recipes", "recipe");
        charge = true;
    }

    private static Recipe<?> lire(ResourceLocation id, JsonObject json) {
        String type = new ResourceLocation(json.get("type").getAsString()).toString();
        RecipeType<?> cuisson = switch (type) {
            case "minecraft:smelting" -> RecipeType.f_44108_;
            case "minecraft:blasting" -> RecipeType.f_44109_;
            case "minecraft:smoking" -> RecipeType.f_44110_;
            case "minecraft:campfire_cooking" -> RecipeType.f_44111_;
            default -> null;
        };
        if (cuisson != null) {
            Ingredient ingredient = Ingredient.lire(json.get("ingredient"));
            ItemStack resultat = resultat(json.get("result"));
            float xp = json.has("experience") ? json.get("experience").getAsFloat() : 0.0F;
            // Every cooking type defaults to 200 ticks here; in Minecraft, blasting, smoking and
            // campfire recipes default to 100.
            int duree = json.has("cookingtime") ? json.get("cookingtime").getAsInt() : 200;
            return cuisson == RecipeType.f_44108_ ? new SmeltingRecipe(id, ingredient, resultat, xp, duree)
                    : new AbstractCookingRecipe(cuisson, id, ingredient, resultat, xp, duree);
        }
        if (type.equals("minecraft:crafting_shapeless")) {
            List<Ingredient> ingredients = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray("ingredients")) ingredients.add(Ingredient.lire(e));
            return new ShapelessRecipe(id, resultat(json.get("result")), ingredients);
        }
        // Any other type, such as shaped crafting, gives null and is dropped without a message,
        // where Minecraft would load it.
        return null;
    }

    // "ns:item", {"item": id, "count": n} or {"id": id, "count": n}.
    private static ItemStack resultat(JsonElement json) {
        String nom;
        int nombre = 1;
        if (json.isJsonPrimitive()) {
            nom = json.getAsString();
        } else {
            JsonObject o = json.getAsJsonObject();
            nom = (o.has("item") ? o.get("item") : o.get("id")).getAsString();
            if (o.has("count")) nombre = o.get("count").getAsInt();
        }
        ResourceLocation id = new ResourceLocation(nom);
        if (!BuiltInRegistries.f_257033_.m_7804_(id)) throw new IllegalArgumentException("Unknown item '" + id + "'");
        return new ItemStack(BuiltInRegistries.f_257033_.m_7745_(id), nombre);
    }

    private static synchronized Collection<Recipe<?>> toutes() {
        if (!charge) charger(null);
        return new ArrayList<>(RECETTES.values());
    }

    // Adds (or replaces) a recipe by its id.
    public static synchronized void ajouter(Recipe<?> recette) {
        if (!charge) charger(null);
        RECETTES.put(recette.m_6423_(), recette);
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C entree, Level niveau) {
        for (Recipe<?> r : toutes()) {
            if (r.m_6671_() == type && ((T) r).m_5818_(entree, niveau)) return Optional.of((T) r);
        }
        return Optional.empty();
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        List<T> liste = new ArrayList<>();
        for (Recipe<?> r : toutes()) if (r.m_6671_() == type) liste.add((T) r);
        return liste;
    }

    public Collection<Recipe<?>> m_44051_() {
        return toutes();
    }

    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) {
        return toutes().stream().filter(r -> r.m_6423_().equals(id)).findFirst();
    }
}
