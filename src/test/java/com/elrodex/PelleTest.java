package com.elrodex;

import static com.elrodex.FourTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.elrodex.block.entity.PrepTableBlockEntity;
import com.elrodex.item.PelleItem;
import com.elrodex.kitchen.PizzaItem;
import com.elrodex.kitchen.Recette;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The peel between the table and the oven. */
class PelleTest extends EnJeu {

    @BeforeAll
    static void demarrer() {
        ouvrir("pelle");
    }

    /** A peel click on a table cell, then its 20-tick gesture. */
    private static void pelleter(BlockPos table) {
        cliquerDessus(table);
        avancer(20);
    }

    /** Aims at a point of an oven face, clicks there with the peel and waits for the gesture. */
    private static void enfourner(Vec3 point, Direction face) {
        viser(point);
        cliquer(BlockPos.m_274446_(point.m_82520_(-face.m_122429_() * 0.01, 0, -face.m_122431_() * 0.01)), point, face);
        avancer(20);
    }

    /** Holds a peel loaded with a stack. */
    private static void tenirPelle(ItemStack charge) {
        ItemStack pelle = new ItemStack(ElroDex.PELLE.get());
        PelleItem.porter(pelle, charge);
        tenir(pelle);
    }

    private static PrepTableBlockEntity poserTable(BlockPos pos) {
        tenir(new ItemStack(ElroDex.PREP_TABLE_ITEM.get()));
        cliquerDessus(pos.m_7495_());
        return (PrepTableBlockEntity) niveau().m_7702_(pos);
    }

    @Test
    void laPelleMeneLaPizzaDeLaTableAuFourEtRetour() {
        BlockPos pos = poserFour(0);
        var four = four(pos);
        BlockPos table = new BlockPos(-3, 64, 2);
        var plan = poserTable(table);
        tenir(crue());
        cliquerDessus(table);
        tenir(new ItemStack(ElroDex.PELLE.get()));
        pelleter(table);
        var lignes = new ArrayList<Component>();
        enMain().m_41720_().m_7373_(enMain(), niveau(), lignes, TooltipFlag.f_256752_);
        assertEquals("Raw Pizza Margherita", lignes.get(0).getString());
        enfourner(new Vec3(0.6, 65.06, 4), Direction.NORTH);
        assertTrue(four.pizza(0).m_150930_(ElroDex.PIZZA_CRUE.get()));
        four.bois().insertItem(0, bois(1), false);
        avancer(200);
        enfourner(new Vec3(0.6, 65.06, 4), Direction.NORTH);
        assertTrue(four.libre(0));
        // Set down on the other table place: a cooked margherita of 6 slices.
        BlockPos seconde = table.m_7918_(-1, 0, 0);
        pelleter(seconde);
        var place = plan.place(1);
        assertTrue(place.cuite());
        assertEquals(6, place.parts());
        assertEquals(Recette.MARGHERITA, place.composition().recette().orElseThrow());
        assertTrue(PelleItem.portee(enMain()).m_41619_());
    }

    @Test
    void laPelleEmporteAussiUnObjetQueLeFourRefuse() {
        BlockPos pos = poserFour(8);
        BlockPos table = new BlockPos(5, 64, 2), seconde = table.m_7918_(-1, 0, 0);
        var plan = poserTable(table);
        ItemStack pain = pile("minecraft:bread", 1);
        tenir(pain.m_41777_());
        cliquerDessus(table);
        tenir(new ItemStack(ElroDex.PELLE.get()));
        pelleter(table);
        assertTrue(PelleItem.portee(enMain()).m_150930_(pain.m_41720_()));
        // Bread is neither a pizza nor in the four_a_bois tag: it stays on the peel.
        enfourner(new Vec3(8.6, 65.06, 4), Direction.NORTH);
        assertTrue(four(pos).libre(0) && four(pos).libre(1));
        pelleter(seconde);
        assertTrue(plan.place(1).objet().m_150930_(pain.m_41720_()));
    }

    @Test
    void laPelleViseLaPlaceLibreOuPleineLaPlusProche() {
        // Placed from the west, the oven faces west: place 1 is to the north, the player's left.
        joueur().m_8999_(niveau(), 12.5, 64, 4.5, -90, 0);
        tenir(new ItemStack(ElroDex.PIZZA_OVEN_ITEM.get()));
        cliquerDessus(new BlockPos(16, 63, 4));
        var four = four(new BlockPos(16, 64, 4));
        Vec3 gauche = new Vec3(16, 65.06, 3.4), droite = new Vec3(16, 65.06, 4.7);
        tenirPelle(crue());
        enfourner(gauche, Direction.WEST);
        assertTrue(four.libre(0) && !four.libre(1));
        // Aimed at the taken left place again: the right one gets it.
        tenirPelle(PizzaItem.pile(ElroDex.PIZZA_CRUE.get(), Recette.REINE));
        enfourner(gauche, Direction.WEST);
        assertEquals(Recette.REINE, recette(four.pizza(0)));
        // An empty peel aimed at the right takes the right pizza out.
        enfourner(droite, Direction.WEST);
        assertTrue(four.libre(0) && !four.libre(1));
        assertEquals(Recette.REINE, recette(PelleItem.portee(enMain())));
    }

    @Test
    void unGesteFiniSansLaPelleEnMainNeFaitRien() {
        BlockPos pos = poserFour(24);
        tenirPelle(crue());
        cliquer(pos, Vec3.m_82512_(pos), Direction.NORTH);
        tenir(ItemStack.f_41583_);
        avancer(20);
        assertTrue(four(pos).libre(0) && four(pos).libre(1));
    }
}
