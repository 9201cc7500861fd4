package com.elrodex.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * Une bûche : un combustible à durée fixe.
 */
public class BucheItem extends Item {

    /** Durée de combustion, en ticks. */
    private static final int DUREE = 300;

    public BucheItem(Item.Properties proprietes) {
        super(proprietes);
    }

    @Override
    public int getBurnTime(ItemStack pile, RecipeType<?> type) {
        // The same for every recipe type: 300 ticks is 15 seconds, or one and a half items in a
        // furnace that takes 200 ticks each.
        return DUREE;
    }
}
