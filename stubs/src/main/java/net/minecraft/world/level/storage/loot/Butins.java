// Stand-in's own block loot tables: data/<ns>/loot_tables/blocks/<path>.json, with pools, rolls and minecraft:item entries.
package net.minecraft.world.level.storage.loot;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.LecteurDeDonnees;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public final class Butins {
    // Loot tables loaded, by id (ns:blocks/path).
    private static final Map<ResourceLocation, JsonObject> TABLES = new HashMap<>();
    private static boolean charge;

    private Butins() {}

    // Loot tables from the class path and the datapacks folder (may be null); a later file replaces an earlier one.
    public static synchronized void charger(Path datapacks) {
        TABLES.clear();
        LecteurDeDonnees.parcourir(datapacks, TABLES::put, "loot_tables");
        charge = true;
    }

    // What the block's loot table gives: each pool rolls its number of times, each roll one of its item entries.
    // A block made with noLootTable (m_222994_) gives nothing.
    public static synchronized List<ItemStack> de(Block bloc, RandomSource hasard) {
        if (!charge) charger(null);
        List<ItemStack> piles = new ArrayList<>();
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(bloc);
        JsonObject table = TABLES.get(new ResourceLocation(id.espace(), "blocks/" + id.m_135815_()));
        if (table == null || bloc.proprietes().sansButin() || !table.has("pools")) return piles;
        for (JsonElement p : table.getAsJsonArray("pools")) {
            JsonObject pool = p.getAsJsonObject();
            List<Item> objets = new ArrayList<>();
            for (JsonElement e : pool.getAsJsonArray("entries")) {
                JsonObject entree = e.getAsJsonObject();
                if (new ResourceLocation(entree.get("type").getAsString()).toString().equals("minecraft:item"))
                    objets.add(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(entree.get("name").getAsString())));
            }
            int tirages = pool.has("rolls") ? pool.get("rolls").getAsInt() : 1;
            for (int i = 0; i < tirages && !objets.isEmpty(); i++) piles.add(new ItemStack(objets.get(hasard.entier(objets.size()))));
        }
        return piles;
    }
}
