// Stand-in for Minecraft 1.20.1's Recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    boolean m_5818_(C entree, Level niveau);

    ItemStack m_5874_(C entree, RegistryAccess registres);

    ItemStack m_8043_(RegistryAccess registres);

    ResourceLocation m_6423_();

    RecipeType<?> m_6671_();

    default NonNullList<Ingredient> m_7527_() {
        return NonNullList.creer();
    }

    /**
     * Any size fits here; in Minecraft each recipe must define this.
     */
    default boolean m_8004_(int largeur, int hauteur) {
        return true;
    }
}
