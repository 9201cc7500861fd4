/*
 * Tests the pizzaiolo entity. It can be placed with its egg, and a right click opens its crate;
 * only a player's hits hurt it. Its crate keeps its edited contents over a reload. The pizzaiolo
 * command takes coordinates and needs permission level 2. A new world with the bonus chest gets a
 * single pizzaiolo. Before each test, the world "pizzaiolo" is reopened, leftover pizzaiolos are
 * removed, and the player is put in survival at 0.5, 64, 0.5. The static colline flag is read by a
 * start listener registered once at highest priority. The flag is set only while one test creates
 * its world, so the raised ground exists before the mod places its pizzaiolo.
 */
package com.elrodex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elrodex.entity.PizzaioloEntity;
import com.elrodex.kitchen.Garniture;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.Container;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraft.world.phys.Vec3;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.EventPriority;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The pizzaiolo, its command and the one placed at a world's first start. */
class PizzaioloTest extends EnJeu {

    /** Set while a test wants a world whose ground rises two blocks at (2, 2), as generated terrain would. */
    private static boolean colline;

    @BeforeAll
    static void demarrer() {
        // Opens the world once; the listener registered next stays on the bus for every later
        // server start in this class.
        ouvrir("pizzaiolo");
        // Runs before the mod's own start handler.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, false, ServerStartedEvent.class, e -> {
            // Most starts, including each reopen before a test, must leave the terrain alone, so
            // the listener does nothing unless the flag is set.
            if (!colline) return;
            // Fills y 64 and 65 at (2, 2), so the top of that column is at 66, where the
            // first-start pizzaiolo is later expected.
            for (int y = 64; y < 66; y++) e.getServer().m_129783_().m_7731_(new BlockPos(2, y, 2), Blocks.f_50069_.m_49966_(), 3);
        });
    }

    /** Back in the test world, with no pizzaiolo left from another test. */
    @BeforeEach
    void mondeDeTest() {
        // Reopening for every test means counts of pizzaiolos start from the world's saved state,
        // not from what a previous test spawned.
        partie.ouvrirMonde("pizzaiolo");
        // Every pizzaiolo still present is removed, so seul() can require exactly one.
        pizzaiolos().forEach(PizzaioloEntity::m_146870_);
        joueur().m_143403_(GameType.SURVIVAL);
        joueur().m_8999_(niveau(), 0.5, 64, 0.5, 0, 0);
        avancer(1);
    }

    private static List<PizzaioloEntity> pizzaiolos() {
        // Entities already removed can still be listed, so they are filtered out with estRetire.
        return niveau().entites().stream().filter(e -> e instanceof PizzaioloEntity && !e.estRetire())
                .map(e -> (PizzaioloEntity) e).toList();
    }

    private static PizzaioloEntity seul() {
        // Fails unless exactly one pizzaiolo exists, so every caller also proves that no duplicate
        // was placed.
        assertEquals(1, pizzaiolos().size());
        return pizzaiolos().get(0);
    }

    private static BlockPos bloc(PizzaioloEntity p) {
        // The x position must sit on a block centre (fraction 0.5); the block is then found by
        // flooring all three coordinates.
        assertEquals(0.5, p.x() - Math.floor(p.x()), 1e-9);
        return BlockPos.m_274446_(new Vec3(p.x(), p.y(), p.z()));
    }

    /** The crate stocked by the mod: 8 of each topping, in order, nothing after. */
    static void garnie(Container caisse) {
        // The first Garniture.TOUTES.size() slots must each hold 8 of the topping at the same
        // index, and the remaining slots up to 27 must be empty.
        for (int i = 0; i < 27; i++) {
            ItemStack pile = caisse.m_8020_(i);
            if (i < Garniture.TOUTES.size()) {
                assertTrue(pile.m_150930_(Garniture.TOUTES.get(i).objet()) && pile.m_41613_() == 8, i + ": " + pile);
            } else {
                assertTrue(pile.m_41619_(), i + ": " + pile);
            }
        }
    }

    /** Types a command as the player and returns what the chat printed. */
    private static String taper(String commande) {
        // Same capture as a use: the real stream is restored in finally. One tick runs so the
        // command's chat output is printed while captured.
        PrintStream sortie = System.out;
        ByteArrayOutputStream lu = new ByteArrayOutputStream();
        System.setOut(new PrintStream(lu, true));
        try {
            partie.commande(commande);
            avancer(1);
        } finally {
            System.setOut(sortie);
        }
        return lu.toString();
    }

    @Test
    void lOeufPoseUnPizzaioloQuiOuvreSaCaisseDeVingtSeptPlaces() {
        // Clicking the top of (3, 63, 5) with 2 eggs places the pizzaiolo on (3, 64, 5) and leaves
        // 1 egg.
        tenir(new ItemStack(ElroDex.PIZZAIOLO_OEUF.get(), 2));
        cliquerDessus(new BlockPos(3, 63, 5));
        assertEquals(new BlockPos(3, 64, 5), bloc(seul()));
        assertEquals(1, enMain().m_41613_());
        // A right click on it opens its crate as a three-row chest, on both sides.
        seul().interagir(joueur(), InteractionHand.MAIN_HAND);
        jeu.synchroniserVersClient();
        ChestMenu menu = assertInstanceOf(ChestMenu.class, joueur().f_36096_);
        // Three rows of 9 give the crate's 27 slots; the menu's 63 slots are those 27 plus the
        // player's 36.
        assertEquals(List.of(3, 63), List.of(menu.rangees(), menu.f_38839_.size()));
        assertInstanceOf(ContainerScreen.class, jeu.f_91080_);
        seul().caisse().m_6836_(4, new ItemStack(ElroDex.PATE.get()));
        avancer(1);
        // A change to the crate on the server reaches the client's open menu after one tick.
        assertTrue(jeu.f_91074_.f_36096_.f_38839_.get(4).m_7993_().m_150930_(ElroDex.PATE.get()));
        joueur().fermerMenu();
    }

    @Test
    void seulsLesCoupsDUnJoueurComptentEtLaCaisseTombeALaMort() {
        taper("pizzaiolo");
        PizzaioloEntity p = seul();
        // Neither a fall nor a mob hurts it; a player, in survival or creative, does.
        assertFalse(p.m_6469_(new DamageSource("fall", null), 5));
        PizzaioloEntity autre = ElroDex.PIZZAIOLO.get().m_20615_(niveau());
        assertFalse(p.m_6469_(new DamageSource(autre), 5));
        assertEquals(20, p.sante());
        assertTrue(p.m_6469_(new DamageSource(joueur()), 5));
        joueur().m_143403_(GameType.CREATIVE);
        // Player hits count in survival and creative: 20 − 5 − 5 leaves 10, and the next 10 kills
        // it.
        assertTrue(p.m_6469_(new DamageSource(joueur()), 5));
        assertEquals(10, p.sante());
        assertTrue(p.m_6469_(new DamageSource(joueur()), 10));
        assertTrue(pizzaiolos().isEmpty());
        var tombes = ramasser(BlockPos.m_274446_(new Vec3(p.x(), p.y(), p.z())));
        // On death, the full crate drops where it stood: 8 of every topping.
        for (Garniture g : Garniture.TOUTES) assertEquals(8, compter(tombes, g.objet()), g.toString());
    }

    @Test
    void laCaisseRechargeeGardeSonContenuSansEtreRegarnie() {
        taper("pizzaiolo");
        // Slot 0 is cut to 3, slot 1 is emptied and slot 26 gets 5 logs before saving.
        seul().caisse().m_8020_(0).m_41764_(3);
        seul().caisse().m_6836_(1, ItemStack.f_41583_);
        seul().caisse().m_6836_(26, new ItemStack(ElroDex.BUCHE.get(), 5));
        partie.arreter();
        partie.ouvrirMonde("pizzaiolo");
        Container caisse = seul().caisse();
        assertEquals(3, caisse.m_8020_(0).m_41613_());
        assertTrue(caisse.m_8020_(1).m_41619_());
        // Slot 2 still holds its original 8, and slots 0 and 1 were not topped back up: loading
        // does not restock the crate.
        assertEquals(8, caisse.m_8020_(2).m_41613_());
        assertTrue(caisse.m_8020_(26).m_150930_(ElroDex.BUCHE.get()) && caisse.m_8020_(26).m_41613_() == 5);
    }

    @Test
    void laCommandePoseUnPizzaioloGarniAuPiedDuJoueur() {
        joueur().m_8999_(niveau(), 7.3, 64, -2.8, 0, 0);
        String chat = taper("pizzaiolo");
        // The player at 7.3, −2.8 floors to block (7, −3).
        assertEquals(new BlockPos(7, 64, -3), bloc(seul()));
        garnie(seul().caisse());
        assertTrue(chat.contains("[Chat] A pizzaiolo stands at 7, 64, -3"), chat);
    }

    @Test
    void laCommandePrendDesCoordonneesOuDesTildes() {
        joueur().m_8999_(niveau(), 4.5, 64, 4.5, 0, 0);
        // A leading slash is accepted, and absolute coordinates place the pizzaiolo at that
        // block's centre.
        String chat = taper("/pizzaiolo 10 70 -3");
        assertEquals(new BlockPos(10, 70, -3), bloc(seul()));
        assertTrue(chat.contains("stands at 10, 70, -3"), chat);
        seul().m_146870_();
        // Tildes are relative to the player at 4.5, 64, 4.5: 4.5 + 2 = 6.5 and 4.5 − 1 = 3.5,
        // giving block (6, 64, 3).
        taper("pizzaiolo ~2 ~ ~-1");
        assertEquals(new BlockPos(6, 64, 3), bloc(seul()));
        garnie(seul().caisse());
    }

    @Test
    void ilFautLeNiveauDeux() {
        var commandes = jeu.m_91092_().m_129892_();
        var source = joueur().sourceDeCommande();
        // At permission level 1 the command returns 0 and places nothing; at level 2 it returns 1
        // and places one.
        assertEquals(0, commandes.m_230957_(source.avecPermission(1), "pizzaiolo"));
        assertTrue(pizzaiolos().isEmpty());
        assertEquals(1, commandes.m_230957_(source.avecPermission(2), "pizzaiolo"));
        assertEquals(1, pizzaiolos().size());
    }

    @Test
    void desCoordonneesIncompletesOuHorsDuMondeNePosentRien() {
        // Too few coordinates, words instead of numbers, a y of 400 and one argument too many each
        // get a chat reply but no placement.
        for (String ligne : List.of("pizzaiolo 1 64", "pizzaiolo a b c", "pizzaiolo 0 400 0", "pizzaiolo 0 64 0 0")) {
            String chat = taper(ligne);
            assertTrue(pizzaiolos().isEmpty(), ligne);
            assertTrue(chat.contains("[Chat]") && !chat.contains("stands at"), ligne + ": " + chat);
        }
    }

    /** Creates a new world the way EssaiPizzaioloDev does, with or without the bonus chest. */
    private static void nouveauMonde(String nom, boolean coffreBonus) {
        // Creative, peaceful, seed 420; the third WorldOptions argument turns the bonus chest on
        // or off.
        LevelSettings reglages = new LevelSettings(nom, GameType.CREATIVE, false, Difficulty.PEACEFUL, true,
                new GameRules(), WorldDataConfiguration.f_244649_);
        jeu.m_231466_().m_233157_(nom, reglages, new WorldOptions(420L, false, coffreBonus),
                registres -> registres.m_175515_(Registries.f_256729_).m_246971_(WorldPresets.f_226438_).m_203334_()
                        .m_247748_());
        avancer(1);
    }

    @Test
    void unMondeAvecCoffreBonusRecoitUnSeulPizzaioloAuPremierDemarrage() {
        colline = true;
        try {
            nouveauMonde("avec_coffre", true);
        } finally {
            // The flag is cleared even if creation throws, so later reopens in this class keep
            // their terrain untouched.
            colline = false;
        }
        // Spawn (0, 64, 0): two blocks along x and z, on top of the raised ground.
        assertEquals(new BlockPos(2, 66, 2), bloc(seul()));
        garnie(seul().caisse());
        // Even once it is gone, the saved flag keeps a second one from coming on the next start.
        seul().m_146870_();
        partie.arreter();
        partie.ouvrirMonde("avec_coffre");
        avancer(1);
        // The pizzaiolo was removed before saving, yet none appears on reopening.
        assertTrue(pizzaiolos().isEmpty());
    }

    @Test
    void sansCoffreBonusNiPizzaioloNiDrapeau() {
        nouveauMonde("sans_coffre", false);
        assertTrue(pizzaiolos().isEmpty());
        partie.arreter();
        // Without the bonus chest, no saved data file for the pizzaiolo is written under the
        // world's data folder.
        assertFalse(Files.exists(jeu.f_91069_.toPath().resolve("saves/sans_coffre/data/morefood_pizza_pizzaiolo.dat")));
    }
}
