/*
 * Checks how a pizza is named and described, how a Composition matches a Recette, which items from
 * other mods count as toppings, and that toppings survive a save. It also checks how a cooked
 * pizza set down as a block hands out slices. Stacks are built either with PizzaComponents.poser
 * from a list of toppings or with PizzaItem.pile from a recipe. The poser helper sets a pizza down
 * by clicking the top of a ground block at y 63, z 20, and returns the block above. Each test uses
 * its own x so pizzas left by other tests do not interfere.
 */
package com.elrodex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elrodex.block.entity.PizzaPoseeBlockEntity;
import com.elrodex.kitchen.Composition;
import com.elrodex.kitchen.Garniture;
import com.elrodex.kitchen.PizzaComponents;
import com.elrodex.kitchen.PizzaItem;
import com.elrodex.kitchen.Recette;
import com.morefood.repas.api.Filants;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The pizza item, the pizza set down and the slice. */
class PizzaTest extends EnJeu {

    @BeforeAll
    static void demarrer() {
        // Opens the world "pizza" once for all tests in the class.
        ouvrir("pizza");
    }

    @BeforeEach
    void mainVide() {
        // Every test starts with empty hands, so a stack held by a previous test cannot be set
        // down or eaten by mistake.
        mainsVides();
    }

    private static ItemStack pizza(Item objet, Garniture... garnitures) {
        ItemStack pile = new ItemStack(objet);
        // The toppings are passed in call order; Composition itself reorders them and drops
        // repeats, as another test shows.
        PizzaComponents.poser(pile, new Composition(List.of(garnitures)));
        return pile;
    }

    /** Sets a cooked pizza down on the ground at x. */
    private static BlockPos poser(int x, ItemStack pizza) {
        BlockPos sol = new BlockPos(x, 63, 20);
        tenir(pizza);
        cliquerDessus(sol);
        // Returns the block above the clicked ground, which is where the pizza is expected to
        // appear.
        return sol.m_7494_();
    }

    @Test
    void leNomVientDeLaRecetteEtLaBulleListeLesGarnitures() {
        ItemStack margherita = pizza(ElroDex.PIZZA.get(), Garniture.BASILIC, Garniture.MOZZARELLA,
                Garniture.SAUCE_TOMATE);
        assertEquals("Pizza Margherita", margherita.m_41786_().getString());
        // Basil alone matches no recipe, so the name falls back to the off-menu form.
        assertEquals("Pizza (hors carte)", pizza(ElroDex.PIZZA.get(), Garniture.BASILIC).m_41786_().getString());
        assertEquals("Raw Pizza Regina", PizzaItem.pile(ElroDex.PIZZA_CRUE.get(), Recette.REINE).m_41786_().getString());
        List<Component> lignes = new ArrayList<>();
        // A null level is passed here; the tooltip lines for this stack are built without one.
        margherita.m_41720_().m_7373_(margherita, null, lignes, TooltipFlag.f_256752_);
        // The lines follow the composition's fixed order (sauce, mozzarella, basil), not the order
        // the toppings were given in (basil first).
        assertEquals(List.of("Tomato sauce", "Mozzarella", "Basil"), lignes.stream().map(Component::getString).toList());
    }

    @Test
    void uneRecetteVeutExactementSesGarnitures() {
        // Duplicates do not count; one topping more or less is off the menu.
        Composition c = new Composition(List.of(Garniture.BASILIC, Garniture.SAUCE_TOMATE, Garniture.MOZZARELLA,
                Garniture.BASILIC));
        // Basil, sauce, mozzarella, basil becomes sauce, mozzarella, basil: the repeat is dropped
        // and the order is fixed by Garniture.
        assertEquals(List.of(Garniture.SAUCE_TOMATE, Garniture.MOZZARELLA, Garniture.BASILIC), c.garnitures());
        assertEquals(Optional.of(Recette.MARGHERITA), c.recette());
        // Adding ham to an exact margherita gives a set that matches no recipe.
        assertEquals(Optional.empty(), c.avec(Garniture.JAMBON).recette());
        // Sauce and mozzarella alone are a strict subset of the margherita, so they match no
        // recipe either.
        assertEquals(Optional.empty(), new Composition(List.of(Garniture.SAUCE_TOMATE, Garniture.MOZZARELLA)).recette());
    }

    @Test
    void lesIngredientsDesAutresModsSontReconnus() {
        assertEquals(Garniture.BASILIC, Garniture.de(new ItemStack(objet("morefood_crops:basilic"))));
        assertEquals(Garniture.CHEVRE, Garniture.de(new ItemStack(objet("morefood_cheese:crottin_affine"))));
        // Flour from the other mod is a known item but not a topping, so Garniture.de returns
        // null.
        assertEquals(null, Garniture.de(new ItemStack(objet("morefood_crops:farine"))));
    }

    private static Item objet(String id) {
        // Looks the id up in the item registry; the tested ids must be registered by the mods on
        // the test class path.
        return BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id));
    }

    @Test
    void laCompositionSurvitALaSauvegarde() {
        joueur().m_150109_().m_6836_(3, pizza(ElroDex.PIZZA_CRUE.get(), Garniture.CREME, Garniture.SAUMON));
        // Stopping and reopening the world forces slot 3 to go through a save and a load; one tick
        // runs before the slot is read.
        partie.arreter();
        partie.ouvrirMonde("pizza");
        avancer(1);
        ItemStack relue = joueur().m_150109_().m_8020_(3);
        assertEquals(ElroDex.PIZZA_CRUE.get(), relue.m_41720_());
        assertEquals(List.of(Garniture.CREME, Garniture.SAUMON), PizzaComponents.compositionDe(relue).garnitures());
    }

    @Test
    void unePizzaCuiteSePoseSurLeDessusDUnBloc() {
        BlockPos pos = poser(2, PizzaItem.pile(ElroDex.PIZZA.get(), Recette.CHORIZO));
        PizzaPoseeBlockEntity posee = (PizzaPoseeBlockEntity) niveau().m_7702_(pos);
        assertEquals(Optional.of(Recette.CHORIZO), posee.composition().recette());
        // Setting a cooked pizza down uses up the held stack.
        assertTrue(enMain().m_41619_());
        // A raw pizza is not set down.
        BlockPos crue = poser(4, PizzaItem.pile(ElroDex.PIZZA_CRUE.get(), Recette.CHORIZO));
        // A raw pizza with the same recipe leaves the position above the ground empty.
        assertTrue(niveau().m_8055_(crue).m_60795_());
    }

    @Test
    void laPizzaPoseeDonneUnePartParGesteEtPartALaSixieme() {
        BlockPos pos = poser(6, PizzaItem.pile(ElroDex.PIZZA.get(), Recette.REINE));
        // Each click starts a gesture whose slice arrives after 19 ticks but within 21. After the
        // sixth slice the block disappears.
        for (int i = 1; i <= 6; i++) {
            cliquerDessus(pos);
            avancer(19);
            assertEquals(i - 1, compter(inventaire(), ElroDex.PART_PIZZA.get()));
            avancer(2);
            assertEquals(i, compter(inventaire(), ElroDex.PART_PIZZA.get()));
        }
        assertTrue(niveau().m_8055_(pos).m_60795_());
    }

    @Test
    void accroupiOnReprendLaPizzaEntiereEtSansSupportElleTombe() {
        BlockPos pos = poser(8, PizzaItem.pile(ElroDex.PIZZA.get(), Recette.SAUMON));
        // Sneaking while clicking takes the whole pizza back into the inventory instead of one
        // slice.
        accroupi(true);
        cliquerDessus(pos);
        accroupi(false);
        assertTrue(niveau().m_8055_(pos).m_60795_());
        assertEquals(1, compter(inventaire(), ElroDex.PIZZA.get()));
        BlockPos seconde = poser(10, PizzaItem.pile(ElroDex.PIZZA.get(), Recette.SAUMON));
        // Breaking the ground block under a set-down pizza removes the pizza block and drops it as
        // an item that keeps its recipe.
        niveau().m_46961_(seconde.m_7495_(), true);
        assertTrue(niveau().m_8055_(seconde).m_60795_());
        ItemStack tombee = ramasser(seconde).get(0);
        assertEquals(ElroDex.PIZZA.get(), tombee.m_41720_());
        assertEquals(Optional.of(Recette.SAUMON), PizzaComponents.compositionDe(tombee).recette());
    }

    /** Whether a frame of the held item's renderer asks for that slice model. */
    private static boolean dessineLaPart(String modele) {
        // The set of requested models is cleared first, so only what this one frame asks for is
        // checked.
        jeu.m_91304_().demandees.clear();
        jeu.rendreMonde();
        return jeu.m_91304_().demandees.contains(new ResourceLocation(ElroDex.MODID, "block/part/" + modele));
    }

    @Test
    void laPartNourritEtSeDessineMordue() {
        // Starting from 10 and 0, eating one slice should add 4 to the first value and 4 × 0.6 × 2
        // = 4.8 to the second.
        joueur().m_36324_().m_38705_(10);
        joueur().m_36324_().m_38717_(0);
        tenir(pizza(ElroDex.PART_PIZZA.get(), Garniture.SAUCE_TOMATE, Garniture.MOZZARELLA));
        // Before any bite, the held slice draws the unbitten model.
        assertTrue(dessineLaPart("pate_0"));
        jeu.f_91072_.m_233721_(jeu.f_91074_, InteractionHand.MAIN_HAND);
        // Twelve ticks into eating, the bitten model is drawn.
        avancer(12);
        assertTrue(dessineLaPart("pate_b1"));
        // After 33 ticks in all, the slice is eaten and the hand is empty.
        avancer(21);
        assertEquals(14, joueur().m_36324_().m_38702_());
        assertEquals(4 * 0.6F * 2, joueur().m_36324_().m_38722_(), 1e-4);
        assertTrue(enMain().m_41619_());
        // Cheese strings only for a slice with mozzarella.
        assertEquals(5, Filants.nombre(pizza(ElroDex.PART_PIZZA.get(), Garniture.MOZZARELLA)));
        assertEquals(0, Filants.nombre(pizza(ElroDex.PART_PIZZA.get(), Garniture.JAMBON)));
    }
}
