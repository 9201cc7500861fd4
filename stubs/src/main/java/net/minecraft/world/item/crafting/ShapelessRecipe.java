// Stand-in for Minecraft 1.20.1's ShapelessRecipe.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final ItemStack resultat;
    private final List<Ingredient> ingredients;

    public ShapelessRecipe(ResourceLocation id, ItemStack resultat, List<Ingredient> ingredients) {
        this.id = id;
        this.resultat = resultat;
        this.ingredients = List.copyOf(ingredients);
    }

    // Each non-empty stack of the input takes one distinct ingredient, and every ingredient is used.
    @Override
    public boolean m_5818_(Container entree, Level niveau) {
        List<Ingredient> restants = new ArrayList<>(ingredients);
        for (int i = 0; i < entree.m_6643_(); i++) {
            ItemStack pile = entree.m_8020_(i);
            if (pile.m_41619_()) continue;
            // Each stack takes the first unused ingredient that accepts it, with no backtracking,
            // so ingredients [A or B, A] with stacks A then B fail here, though Minecraft's
            // matching finds a fit.
            if (!restants.removeIf(new java.util.function.Predicate<Ingredient>() {
                boolean fait;
                public boolean test(Ingredient ing) {
                    if (fait || !ing.test(pile)) return false;
                    return fait = true;
                }
            })) return false;
        }
        return restants.isEmpty();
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
    public NonNullList<Ingredient> m_7527_() {
        NonNullList<Ingredient> liste = NonNullList.creer();
        liste.addAll(ingredients);
        return liste;
    }
}
