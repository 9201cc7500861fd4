// Replacement for the port1201 library's Recettes.
package com.morecubic.port1201;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import net.minecraft.world.Container;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public final class Recettes {
    private Recettes() {}

    public static <C extends Container, T extends Recipe<C>> Optional<RecipeHolder<T>> getRecipeFor(
            RecipeManager recettes, RecipeType<T> type, C entree, Level niveau) {
        return recettes.m_44015_(type, entree, niveau).map(r -> new RecipeHolder<>(r.m_6423_(), r));
    }

    public static Collection<RecipeHolder<?>> getRecipes(RecipeManager recettes) {
        List<RecipeHolder<?>> tout = new java.util.ArrayList<>();
        for (Recipe<?> r : recettes.m_44051_()) tout.add(new RecipeHolder<>(r.m_6423_(), r));
        return tout;
    }
}
