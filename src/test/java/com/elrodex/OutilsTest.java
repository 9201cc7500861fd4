/*
 * Drives the whisk and the knife through real uses in a running game and checks what ends up in
 * the pockets. Before each test, every main slot and the off hand are emptied. Each test then puts
 * a tool in the main hand and an ingredient in the off hand, fires one main-hand use from the
 * client side, and counts items with Poches. The utiliser helper captures System.out during the
 * use so that chat lines can be checked. Tests wait ten ticks between uses; the creative test
 * shows that nine ticks are not enough after a whisking.
 */
package com.elrodex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elrodex.item.Poches;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The whisk and the knife, used in the air with the ingredient in the off hand. */
class OutilsTest extends EnJeu {

    @BeforeAll
    static void demarrer() {
        // Opens the world "outils" once; every test in the class shares it, so each test resets
        // what it relies on.
        ouvrir("outils");
    }

    /** Empty pockets, survival, no cooldown left. */
    @BeforeEach
    void pochesVides() {
        // The game type is put back to survival because one test switches to creative and the
        // world is shared.
        joueur().m_143403_(GameType.SURVIVAL);
        // Each slot is replaced with the empty stack, so leftovers from a previous test cannot be
        // counted or consumed.
        for (int i = 0; i < Inventory.PRINCIPAL; i++) joueur().m_150109_().m_6836_(i, ItemStack.f_41583_);
        gauche(ItemStack.f_41583_);
        // Lets any cooldown left by the previous test run out before the first use.
        avancer(10);
    }

    private static void gauche(ItemStack pile) {
        // The off hand is changed on the server player, then synced, because the use is issued
        // from the client objects jeu.f_91072_ and jeu.f_91074_.
        joueur().m_21008_(InteractionHand.OFF_HAND, pile);
        jeu.synchroniserVersClient();
    }

    private static void poche(int place, Item objet, int n) {
        // Overwrites whatever the slot held instead of merging, so the slot holds exactly n
        // afterwards.
        joueur().m_150109_().m_6836_(place, new ItemStack(objet, n));
    }

    private static int combien(Item objet) {
        // Sums over all pockets: 3 in one slot plus 5 in another gives 8.
        return Poches.combien(joueur(), objet);
    }

    /** A use in the air with the main hand; returns what the chat printed meanwhile. */
    private static String utiliser() {
        // The original stream is kept so the finally block can restore it even when the use
        // throws; otherwise later output would be lost in the buffer.
        PrintStream sortie = System.out;
        ByteArrayOutputStream lu = new ByteArrayOutputStream();
        System.setOut(new PrintStream(lu, true));
        try {
            jeu.f_91072_.m_233721_(jeu.f_91074_, InteractionHand.MAIN_HAND);
        } finally {
            System.setOut(sortie);
        }
        return lu.toString();
    }

    @Test
    void leFouetFaitSauceEtCremeContreUneBouteille() {
        tenir(new ItemStack(ElroDex.FOUET.get()));
        // One use turns one cooked tomato and one Items.f_42590_ into one sauce: from 2 tomatoes
        // and 3 of f_42590_, the counts become 1 sauce, 2 f_42590_ and 1 tomato.
        poche(5, Items.f_42590_, 3);
        gauche(new ItemStack(ElroDex.TOMATE_CUITE.get(), 2));
        utiliser();
        assertEquals(List.of(1, 2, 1), List.of(combien(ElroDex.SAUCE_TOMATE.get()), combien(Items.f_42590_),
                combien(ElroDex.TOMATE_CUITE.get())));
        // Waits out the whisk cooldown before the second use.
        avancer(10);
        // With Items.f_42455_ in the off hand the same whisk makes CREME, yields one
        // Items.f_42446_, uses a second f_42590_ (2 down to 1) and consumes the off-hand item.
        gauche(new ItemStack(Items.f_42455_));
        utiliser();
        assertEquals(List.of(1, 1, 1, 0), List.of(combien(ElroDex.CREME.get()), combien(Items.f_42446_),
                combien(Items.f_42590_), combien(Items.f_42455_)));
    }

    @Test
    void sansBouteilleLeFouetManqueEtEnCreatifIlNePrendRien() {
        tenir(new ItemStack(ElroDex.FOUET.get()));
        gauche(new ItemStack(ElroDex.TOMATE_CUITE.get()));
        // Without any f_42590_ in the pockets, the use only prints a chat line and consumes
        // nothing.
        assertTrue(utiliser().contains("[Chat] You need"));
        assertEquals(List.of(0, 1), List.of(combien(ElroDex.SAUCE_TOMATE.get()), combien(ElroDex.TOMATE_CUITE.get())));
        joueur().m_143403_(GameType.CREATIVE);
        // In creative the sauce is made without any f_42590_, and the tomato count stays at 1.
        utiliser();
        assertEquals(List.of(1, 1), List.of(combien(ElroDex.SAUCE_TOMATE.get()), combien(ElroDex.TOMATE_CUITE.get())));
        // Half a second of cooldown after a whisking.
        utiliser();
        // The use just before this was swallowed by the cooldown; another after 9 ticks is
        // swallowed too, and only after the tenth tick does a second sauce appear.
        avancer(9);
        utiliser();
        assertEquals(1, combien(ElroDex.SAUCE_TOMATE.get()));
        avancer(1);
        utiliser();
        assertEquals(2, combien(ElroDex.SAUCE_TOMATE.get()));
    }

    @Test
    void leCouteauTrancheLeJambonSecEtLePorcAuPaprika() {
        tenir(new ItemStack(ElroDex.COUTEAU.get()));
        gauche(new ItemStack(ElroDex.JAMBON_SEC.get()));
        // One dry ham gives 6 ham, consumes the dry ham and raises the knife's m_41773_ value from
        // 0 to 1.
        utiliser();
        assertEquals(List.of(6, 0, 1), List.of(combien(ElroDex.JAMBON.get()), combien(ElroDex.JAMBON_SEC.get()),
                enMain().m_41773_()));
        avancer(10);
        gauche(new ItemStack(Items.f_42485_, 2));
        // Items.f_42485_ needs paprika from the pockets; without it, the chat names the missing
        // ingredient and both stacks stay as they were.
        assertTrue(utiliser().contains("[Chat] You need Paprika"));
        assertEquals(List.of(0, 2), List.of(combien(ElroDex.CHORIZO_CRU.get()), combien(Items.f_42485_)));
        poche(7, ElroDex.PAPRIKA.get(), 2);
        // With 2 paprika in slot 7, one use makes one raw chorizo from one f_42485_ and one
        // paprika, and the knife's value rises to 2.
        utiliser();
        assertEquals(List.of(1, 1, 1, 2), List.of(combien(ElroDex.CHORIZO_CRU.get()), combien(Items.f_42485_),
                combien(ElroDex.PAPRIKA.get()), enMain().m_41773_()));
    }

    @Test
    void leJambonQuiNeTientPlusEnPocheTombeAuxPiedsDuJoueur() {
        tenir(new ItemStack(ElroDex.COUTEAU.get()));
        // Room for 2 ham: every other slot full, the last one 2 short.
        for (int i = 0; i < Inventory.PRINCIPAL; i++) if (i != joueur().m_150109_().f_35977_) poche(i, ElroDex.JAMBON.get(), i == 35 ? 62 : 64);
        gauche(new ItemStack(ElroDex.JAMBON_SEC.get()));
        utiliser();
        assertEquals(35 * 64, combien(ElroDex.JAMBON.get()));
        assertEquals(4, compter(ramasser(joueur().m_20183_()), ElroDex.JAMBON.get()));
    }

    @Test
    void leCouteauPrevientPresDeLaFinPuisCasse() {
        ItemStack couteau = new ItemStack(ElroDex.COUTEAU.get());
        // Starting at 118, the first use brings the value to 119 with no warning and the second to
        // 120 with it, so the warning starts at 120.
        couteau.m_41721_(118);
        tenir(couteau);
        gauche(new ItemStack(ElroDex.JAMBON_SEC.get(), 3));
        assertFalse(utiliser().contains("almost worn out"));
        avancer(10);
        assertTrue(utiliser().contains("[Chat] The knife is almost worn out"));
        assertEquals(120, enMain().m_41773_());
        enMain().m_41721_(127);
        // The value was changed on the held stack directly, so it is pushed to the client before
        // the use.
        jeu.synchroniserVersClient();
        avancer(10);
        utiliser();
        // At 127, one more use leaves the hand empty, after all three dry hams have given 3 × 6 =
        // 18 ham.
        assertTrue(enMain().m_41619_());
        assertEquals(18, combien(ElroDex.JAMBON.get()));
    }

    @Test
    void lesPochesSeComptentEtSeVidentPlaceParPlace() {
        poche(2, Items.f_42590_, 3);
        poche(30, Items.f_42590_, 5);
        assertEquals(8, combien(Items.f_42590_));
        assertTrue(Poches.au_moins(joueur(), Items.f_42590_, 8));
        // Taking 4 empties slot 2 (3) first, then takes 1 from slot 30, leaving 0 and 4.
        Poches.prendre(joueur(), Items.f_42590_, 4);
        assertEquals(List.of(0, 4), List.of(joueur().m_150109_().m_8020_(2).m_41613_(),
                joueur().m_150109_().m_8020_(30).m_41613_()));
        // Through the whisk: the lowest slot pays first.
        tenir(new ItemStack(ElroDex.FOUET.get()));
        // A single f_42590_ in slot 1 is spent by the whisk before the 4 in slot 30, so slot 30
        // keeps 4 and the total stays 4.
        poche(1, Items.f_42590_, 1);
        gauche(new ItemStack(ElroDex.TOMATE_CUITE.get()));
        utiliser();
        assertEquals(List.of(4, 4), List.of(combien(Items.f_42590_), joueur().m_150109_().m_8020_(30).m_41613_()));
    }
}
