// Stand-in for Minecraft 1.20.1's Items.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item f_41852_ = enregistrer("air", new Item(new Item.Properties()));
    /**
     * A plain item in this stub; in Minecraft the brown mushroom is a block item that places the
     * mushroom block.
     */
    public static final Item f_41952_ = enregistrer("brown_mushroom", new Item(new Item.Properties()));
    public static final Item f_42446_ = enregistrer("bucket", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42455_ = enregistrer("milk_bucket", new Item(new Item.Properties().m_41495_(f_42446_).m_41487_(1)));
    public static final Item f_42485_ = enregistrer("porkchop", nourriture(3, 0.3F));
    public static final Item f_42487_ = enregistrer("painting", new Item(new Item.Properties()));
    public static final Item f_42527_ = enregistrer("salmon", nourriture(2, 0.1F));
    public static final Item f_42590_ = enregistrer("glass_bottle", new Item(new Item.Properties()));

    static {
        enregistrer("cooked_porkchop", nourriture(8, 0.8F));
        enregistrer("cooked_salmon", nourriture(6, 0.8F));
        enregistrer("bread", nourriture(5, 0.6F));
        enregistrer("potato", nourriture(1, 0.3F));
        enregistrer("baked_potato", nourriture(5, 0.6F));
        for (String nom : new String[] {"coal", "charcoal", "stick", "oak_log", "spruce_log", "birch_log",
                "oak_planks", "spruce_planks", "birch_planks"}) {
            // Plain items here, so unlike Minecraft the logs and planks cannot be placed as
            // blocks.
            enregistrer(nom, new Item(new Item.Properties()));
        }
        bloc("stone", Blocks.f_50069_);
        bloc("chest", Blocks.f_50087_);
        bloc("white_terracotta", Blocks.f_50287_);
    }

    private static Item nourriture(int nutrition, float saturation) {
        return new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(nutrition)
                .m_38758_(saturation).m_38767_()));
    }

    private static void bloc(String id, Block b) {
        enregistrer(id, new BlockItem(b, new Item.Properties()));
    }

    private static Item enregistrer(String id, Item objet) {
        BuiltInRegistries.f_257033_.enregistrer(new ResourceLocation("minecraft", id), objet);
        return objet;
    }
}
