// Stand-in for Minecraft 1.20.1's RecipeType.
package net.minecraft.world.item.crafting;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> f_44107_ = m_44119_("crafting");
    RecipeType<SmeltingRecipe> f_44108_ = m_44119_("smelting");
    /**
     * Typed AbstractCookingRecipe here; Minecraft gives blasting, smoking and campfire their own
     * recipe classes.
     */
    RecipeType<AbstractCookingRecipe> f_44109_ = m_44119_("blasting");
    RecipeType<AbstractCookingRecipe> f_44110_ = m_44119_("smoking");
    RecipeType<AbstractCookingRecipe> f_44111_ = m_44119_("campfire_cooking");

    static <T extends Recipe<?>> RecipeType<T> m_44119_(String nom) {
        ResourceLocation id = new ResourceLocation(nom);
        RecipeType<T> type = new RecipeType<>() {
            @Override
            public String toString() {
                return nom;
            }
        };
        BuiltInRegistries.registre(Registries.f_256954_).enregistrer(id, type);
        return type;
    }
}
