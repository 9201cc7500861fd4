// Stand-in for Minecraft 1.20.1's CraftingRecipe (input: any Container, e.g. a crafting grid).
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;

public interface CraftingRecipe extends Recipe<Container> {
    @Override
    default RecipeType<?> m_6671_() {
        return RecipeType.f_44107_;
    }
}
