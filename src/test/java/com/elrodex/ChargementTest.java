/*
 * Starts a game on a new world named chargement once for the class and checks what the mod set up
 * at load. The checks cover ids in the block and item registries, objects under other registry
 * keys, the pizzaiolo's attribute entry, the command, the renderer providers, two painting sizes
 * and the order of the creative tab. The three tests share that one loaded game.
 */
package com.elrodex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elrodex.kitchen.PizzaComponents;
import com.elrodex.kitchen.PizzaItem;
import com.elrodex.kitchen.Recette;

import java.util.List;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod loaded by the launcher, its paintings and its creative tab. */
class ChargementTest extends EnJeu {

    @BeforeAll
    static void demarrer() {
        ouvrir("chargement");
    }

    private static ResourceLocation id(String chemin) {
        // Every id checked lives in the mod's own namespace.
        return new ResourceLocation(ElroDex.MODID, chemin);
    }

    @Test
    void leModEnregistreToutCeQuIlDeclare() {
        for (String bloc : List.of("pizza_oven", "pizza_oven_part", "pizza_prep_table", "pizza_prep_table_part",
                "sechoir", "wood_pile", "pizza_posee")) {
            // The id is also the assertion message, so a failure names the missing block or item.
            assertTrue(BuiltInRegistries.f_256975_.entrees().containsKey(id(bloc)), bloc);
        }
        for (String objet : List.of("pizza_oven", "pate", "buche", "pelle_pizza", "pizza", "part_pizza", "livre",
                "pizzaiolo_spawn_egg")) {
            assertTrue(BuiltInRegistries.f_257033_.entrees().containsKey(id(objet)), objet);
        }
        for (String type : List.of("pizza_oven", "pizza_prep_table", "sechoir", "wood_pile", "pizza_posee")) {
            assertNotNull(BuiltInRegistries.registre(Registries.f_256922_).m_7745_(id(type)), type);
        }
        assertNotNull(BuiltInRegistries.registre(Registries.f_256798_).m_7745_(id("pizza_oven")));
        assertNotNull(BuiltInRegistries.registre(Registries.f_256798_).m_7745_(id("sechoir")));
        assertTrue(LivingEntity.ATTRIBUTS.containsKey(ElroDex.PIZZAIOLO.get()));
        // The composition is a registered data component and the other mods' items resolve.
        assertNotNull(PizzaComponents.COMPOSITION.get());
        assertFalse(ElroDex.BASILIC.get() == Items.f_41852_);
        // The handlers that ElroDex hands to Port.init: the command, the screens, the renderers.
        assertNotNull(jeu.m_91092_().m_129892_().repartiteur().getRoot().getChild("pizzaiolo"));
        // Four providers: the oven, the prep table, the dryer and the pizza set down, the block
        // renderers that ClientTest draws.
        assertEquals(4, BlockEntityRenderers.fournisseurs().size());
        assertTrue(EntityRenderers.fournisseurs().containsKey(ElroDex.PIZZAIOLO.get()));
    }

    @Test
    void lesTableauxOntLeursDimensions() {
        var tableaux = BuiltInRegistries.registre(Registries.f_256836_);
        PaintingVariant affiche = tableaux.m_7745_(id("affiche_pizza"));
        PaintingVariant menu = tableaux.m_7745_(id("menu_pizzeria"));
        // Width then height for each painting: the poster is 48 by 32, landscape, and the menu is
        // 32 by 48, portrait.
        assertEquals(List.of(48, 32, 32, 48),
                List.of(affiche.largeur(), affiche.hauteur(), menu.largeur(), menu.hauteur()));
    }

    @Test
    void lOngletSuitLOrdreEcritPuisLaCarte() {
        CreativeModeTab onglet = ElroDex.TAB.get();
        List<ItemStack> contenu = onglet.contenu();
        // Nineteen fixed entries, then one raw and one cooked pizza per recipe: with 5 recipes on
        // the card the tab holds 29 stacks.
        assertEquals(19 + 2 * Recette.CARTE.size(), contenu.size());
        assertEquals(ElroDex.LIVRE.get(), contenu.get(0).m_41720_());
        assertEquals(ElroDex.BUCHE.get(), contenu.get(18).m_41720_());
        for (int i = 0; i < Recette.CARTE.size(); i++) {
            // Raw pizzas fill 19 to 19+n-1 and cooked ones follow in the same order; with 5
            // recipes, recipe 2 is raw at 21 and cooked at 26.
            ItemStack crue = contenu.get(19 + i), cuite = contenu.get(19 + Recette.CARTE.size() + i);
            assertEquals(ElroDex.PIZZA_CRUE.get(), crue.m_41720_());
            assertEquals(ElroDex.PIZZA.get(), cuite.m_41720_());
            // The cooked stack's composition must point back to that same recipe, not only carry
            // its toppings.
            assertEquals(Recette.CARTE.get(i), PizzaComponents.compositionDe(cuite).recette().orElseThrow());
        }
        // The tab's icon must match a margherita pizza stack, components included.
        assertTrue(ItemStack.m_41728_(PizzaItem.pile(ElroDex.PIZZA.get(), Recette.MARGHERITA), onglet.m_40787_()));
    }
}
