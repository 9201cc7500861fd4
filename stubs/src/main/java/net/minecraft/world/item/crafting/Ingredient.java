// Stand-in for Minecraft 1.20.1's Ingredient.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of(), List.of());

    private final List<Item> objets;
    private final List<TagKey<Item>> etiquettes;

    private Ingredient(List<Item> objets, List<TagKey<Item>> etiquettes) {
        this.objets = objets;
        this.etiquettes = etiquettes;
    }

    public static Ingredient m_43929_(ItemLike... objets) {
        return new Ingredient(Arrays.stream(objets).map(ItemLike::m_5456_).toList(), List.of());
    }

    public static Ingredient m_43927_(ItemStack... piles) {
        return new Ingredient(Arrays.stream(piles).map(ItemStack::m_41720_).toList(), List.of());
    }

    public static Ingredient m_204132_(TagKey<Item> etiquette) {
        return new Ingredient(List.of(), List.of(etiquette));
    }

    // JSON form: {"item": id}, {"tag": id}, or an array of those.
    public static Ingredient lire(JsonElement json) {
        List<Item> objets = new ArrayList<>();
        List<TagKey<Item>> etiquettes = new ArrayList<>();
        for (JsonElement e : json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json)) {
            JsonObject o = e.getAsJsonObject();
            // An entry with both "tag" and "item" is read as a tag here, whereas Minecraft rejects
            // it as an error.
            if (o.has("tag")) {
                etiquettes.add(ItemTags.create(new ResourceLocation(o.get("tag").getAsString())));
            } else {
                ResourceLocation id = new ResourceLocation(o.get("item").getAsString());
                if (!BuiltInRegistries.f_257033_.m_7804_(id)) throw new IllegalArgumentException("Unknown item '" + id + "'");
                objets.add(BuiltInRegistries.f_257033_.m_7745_(id));
            }
        }
        return new Ingredient(objets, etiquettes);
    }

    @Override
    public boolean test(@Nullable ItemStack pile) {
        if (pile == null) return false;
        if (m_43947_()) return pile.m_41619_();
        if (pile.m_41619_()) return false;
        for (Item o : objets) if (pile.m_150930_(o)) return true;
        for (TagKey<Item> t : etiquettes) if (pile.m_204117_(t)) return true;
        return false;
    }

    public ItemStack[] m_43908_() {
        List<ItemStack> piles = new ArrayList<>();
        for (Item o : objets) piles.add(new ItemStack(o));
        for (TagKey<Item> t : etiquettes) {
            for (var e : BuiltInRegistries.f_257033_.entrees().entrySet()) {
                if (t.contient(e.getKey())) piles.add(new ItemStack(e.getValue()));
            }
        }
        return piles.toArray(new ItemStack[0]);
    }

    public boolean m_43947_() {
        return objets.isEmpty() && etiquettes.isEmpty();
    }
}
