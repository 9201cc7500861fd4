// Stand-in for Minecraft 1.20.1's AbstractCookingRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Concrete here, so blasting, smoking and campfire recipes are built from this class directly,
 * whereas in Minecraft it is abstract and each of those has its own subclass.
 */
public class AbstractCookingRecipe implements Recipe<Container> {
    private final RecipeType<?> type;
    private final ResourceLocation id;
    private final Ingredient ingredient;
    private final ItemStack resultat;
    private final float experience;
    private final int duree;

    public AbstractCookingRecipe(RecipeType<?> type, ResourceLocation id, Ingredient ingredient, ItemStack resultat,
                                 float experience, int duree) {
        this.type = type;
        this.id = id;
        this.ingredient = ingredient;
        this.resultat = resultat;
        this.experience = experience;
        this.duree = duree;
    }

    @Override
    public boolean m_5818_(Container entree, Level niveau) {
        return ingredient.test(entree.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(Container entree, RegistryAccess registres) {
        return resultat.m_41777_();
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registres) {
        return resultat.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return type;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        NonNullList<Ingredient> liste = NonNullList.creer();
        liste.add(ingredient);
        return liste;
    }

    public float m_43750_() {
        return experience;
    }

    public int m_43753_() {
        return duree;
    }

    @Override
    public String toString() {
        return type + " " + id;
    }
}
