/*
 * Opens a world named client and checks client-side drawing through real frames. The book screen
 * is compared pixel by pixel between its doubles. A scene holding each mod renderer's subject is
 * drawn while the model manager records which models were asked for. The item property recette is
 * read for raw and cooked pizzas. Helpers place a block, fetch its block entity and push its
 * contents to the client so the renderers see them.
 */
package com.elrodex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elrodex.block.entity.DryerBlockEntity;
import com.elrodex.block.entity.PizzaOvenBlockEntity;
import com.elrodex.block.entity.PrepTableBlockEntity;
import com.elrodex.client.ElroDexClient;
import com.elrodex.client.renderer.PizzaOvenRenderer;
import com.elrodex.client.renderer.PrepTableRenderer;
import com.elrodex.client.renderer.RenduPelle;
import com.elrodex.entity.PizzaioloEntity;
import com.elrodex.item.PelleItem;
import com.elrodex.kitchen.Composition;
import com.elrodex.kitchen.Garniture;
import com.elrodex.kitchen.PizzaComponents;
import com.elrodex.kitchen.PizzaItem;
import com.elrodex.kitchen.Recette;
import com.elrodex.livre.LivreEcran;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The recipe book, and what the client setup wires (renderers, models, item properties). */
class ClientTest extends EnJeu {

    @BeforeAll
    static void demarrer() {
        ouvrir("client");
    }

    private static int[] image() {
        // A new frame is drawn before reading, so the pixels reflect the state just set; getRGB
        // returns them row by row as ARGB ints.
        jeu.dessiner();
        var image = jeu.m_91385_().image();
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    @Test
    void leLivreSOuvreEtMontreSesDoublesUneAUne() {
        tenir(new ItemStack(ElroDex.LIVRE.get()));
        jeu.f_91072_.m_233721_(jeu.f_91074_, InteractionHand.MAIN_HAND);
        LivreEcran livre = assertInstanceOf(LivreEcran.class, jeu.f_91080_);
        // The four pages of assets/morefood_pizza/livre.json, two by two; each double draws differently.
        assertEquals(2, livre.doubles());
        List<int[]> doubles = new ArrayList<>();
        for (int n = 0; n < livre.doubles(); n++) {
            livre.montrer(n);
            doubles.add(image());
        }
        // Different pixels prove that montrer changes what is drawn, not only the index.
        assertFalse(Arrays.equals(doubles.get(0), doubles.get(1)));
        // Past either end, the book stays on its first or last double.
        livre.montrer(-1);
        assertTrue(Arrays.equals(doubles.get(0), image()));
        livre.montrer(livre.doubles());
        assertTrue(Arrays.equals(doubles.get(1), image()));
        jeu.m_91152_(null);
    }

    private static <T> T poser(BlockPos pos, Block bloc) {
        // Flag 3 both updates neighbours and sends the change to clients.
        niveau().m_7731_(pos, bloc.m_49966_(), 3);
        @SuppressWarnings("unchecked")
        T be = (T) niveau().m_7702_(pos);
        return be;
    }

    /** Sends a block entity's new contents to the client, as the game's block update does. */
    private static void envoyer(BlockPos pos) {
        // Old and new state are the same, so only the block entity's data has to travel.
        niveau().m_7260_(pos, niveau().m_8055_(pos), niveau().m_8055_(pos), 3);
    }

    @Test
    void chaqueRenduDessineUneImageAvecDesModelesEnregistres() {
        joueur().m_8999_(niveau(), 0.5, 64, 0.5, 0, 0);
        BlockPos four = new BlockPos(3, 64, 3), table = new BlockPos(-4, 64, 3), sechoir = new BlockPos(0, 64, 5);
        PizzaOvenBlockEntity f = poser(four, ElroDex.PIZZA_OVEN.get());
        f.bois().insertItem(0, new ItemStack(ElroDex.BUCHE.get(), 9), false);
        f.enfourner(0, PizzaItem.pile(ElroDex.PIZZA_CRUE.get(), Recette.REINE));
        PrepTableBlockEntity t = poser(table, ElroDex.PREP_TABLE.get());
        t.place(0).poserPate();
        // Slot 0 gets dough and slot 1 a cooked reine pizza, so the table has two filled places to
        // draw.
        t.place(1).poserPizza(PizzaComponents.compositionDe(PizzaItem.pile(ElroDex.PIZZA.get(), Recette.REINE)), true);
        DryerBlockEntity s = poser(sechoir, ElroDex.DRYER.get());
        s.objets().insertItem(0, new ItemStack(ElroDex.POIVRON.get()), false);
        for (BlockPos pos : List.of(four, table, sechoir)) envoyer(pos);
        tenir(PizzaItem.pile(ElroDex.PIZZA.get(), Recette.MARGHERITA));
        // Right-clicking the top of (2,63,-3) with a margherita sets the pizza down there, the
        // fourth object drawn.
        cliquerDessus(new BlockPos(2, 63, -3));
        PizzaioloEntity.poser(niveau(), new BlockPos(-2, 64, -2));
        ItemStack pelle = new ItemStack(ElroDex.PELLE.get());
        PelleItem.porter(pelle, PizzaItem.pile(ElroDex.PIZZA.get(), Recette.REINE));
        tenir(pelle);
        // The peel carries a reine pizza in the main hand and a slice sits in the off hand, the
        // last two objects drawn.
        joueur().m_21008_(InteractionHand.OFF_HAND, PizzaItem.pile(ElroDex.PART_PIZZA.get(), Recette.REINE));
        // One tick lights the oven: a log burns, eight stay in its hearth.
        avancer(1);

        Set<ResourceLocation> demandes = jeu.m_91304_().demandees;
        // Cleared after setup, so only the models asked for during this one render are checked.
        demandes.clear();
        PrintStream erreurs = System.err;
        ByteArrayOutputStream lu = new ByteArrayOutputStream();
        // stderr is captured so that pose-stack warnings printed while rendering can be searched;
        // the finally restores the real stream even if rendering throws.
        System.setErr(new PrintStream(lu, true));
        int dessines;
        try {
            dessines = jeu.rendreMonde();
        } finally {
            System.setErr(erreurs);
        }
        // Oven, table, dryer, pizza set down, pizzaiolo, then the peel and the slice in hand; each leaves
        // its pose stack as it found it.
        assertEquals(7, dessines);
        assertFalse(lu.toString().contains("Pose stack"), lu.toString());
        // Every model a renderer asked for was registered as an extra model, or the game would draw nothing.
        Set<ResourceLocation> manquants = new HashSet<>(demandes);
        // Whatever is left was asked for but never registered as an extra model.
        manquants.removeAll(ModelManager.SUPPLEMENTAIRES);
        assertEquals(Set.of(), manquants);
        // The subset check above would pass on an empty request set, so these five models must
        // actually have been asked for.
        assertTrue(demandes.containsAll(List.of(ElroDexClient.FEU_DU_FOUR, PizzaOvenRenderer.TAS_2, PrepTableRenderer.ETAPES[0], RenduPelle.CORPS,
                new ResourceLocation(ElroDex.MODID, "block/part/pate_0"))), demandes.toString());
    }

    @Test
    void laProprieteRecetteDonneLIndiceDeLaRecette() {
        ResourceLocation recette = new ResourceLocation(ElroDex.MODID, "recette");
        int n = Recette.CARTE.size();
        for (Item objet : List.of(ElroDex.PIZZA_CRUE.get(), ElroDex.PIZZA.get())) {
            for (int i = 0; i < n; i++) {
                ItemStack pile = PizzaItem.pile(objet, Recette.CARTE.get(i));
                // The value is the recipe's index over n-1, from 0 for the first recipe to 1 for
                // the last: with n = 5, index 2 gives 0.5. The 1e-6 tolerance absorbs float
                // rounding.
                assertEquals(i / (float) (n - 1), ItemProperties.evaluer(pile, null, null, 0).get(recette), 1e-6);
            }
            ItemStack horsCarte = new ItemStack(objet);
            // Salmon and mushroom match no recipe on the card, and such a composition reads 0, the
            // same value as the first recipe.
            PizzaComponents.poser(horsCarte, new Composition(List.of(Garniture.SAUMON, Garniture.CHAMPIGNON)));
            assertEquals(0f, ItemProperties.evaluer(horsCarte, null, null, 0).get(recette));
        }
    }
}
