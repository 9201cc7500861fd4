/*
 * Drives the dryer and the wood pile in a running game world through the player, a few ticks at a
 * time, and checks their places, block state, screens and drops. The class opens the world
 * "sechoir" once and every test shares it. Before each test the player stops sneaking, closes any
 * menu, has the main inventory slots emptied and waits one tick, so no test sees another's held
 * items or screen. Each test places its block at its own x, at least 4 apart, which is beyond the
 * 3-block radius that tombes searches.
 */
package com.elrodex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elrodex.block.FacingApplianceBlock;
import com.elrodex.block.entity.DryerBlockEntity;
import com.elrodex.block.entity.WoodPileBlockEntity;
import com.elrodex.client.screen.DryerScreen;
import com.morecubic.port1201.Capabilities;
import com.morecubic.port1201.Caps;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.items.IItemHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The dryer and the wood pile. */
class SechoirTest extends EnJeu {

    @BeforeAll
    static void demarrer() {
        ouvrir("sechoir");
    }

    @BeforeEach
    void pochesVides() {
        accroupi(false);
        joueur().fermerMenu();
        // Every slot below Inventory.PRINCIPAL gets the empty stack, so each test starts
        // empty-handed, which the counts from enMain rely on.
        for (int i = 0; i < Inventory.PRINCIPAL; i++) joueur().m_150109_().m_6836_(i, ItemStack.f_41583_);
        avancer(1);
    }

    /** Stands at (x+0.5, 64, 0.5) looking south and places the block item on the ground: the block at (x, 64, 1). */
    private static BlockPos poser(Item objet, int x) {
        joueur().m_8999_(niveau(), x + 0.5, 64, 0.5, 0, 0);
        tenir(new ItemStack(objet));
        cliquerDessus(new BlockPos(x, 63, 1));
        BlockPos pos = new BlockPos(x, 64, 1);
        // FacingApplianceBlock turns it toward the player, who looks south.
        assertEquals(Direction.NORTH, niveau().m_8055_(pos).m_61143_(FacingApplianceBlock.FACING));
        return pos;
    }

    private static DryerBlockEntity sechoir(BlockPos pos) {
        // Valid only on a position holding a dryer, as placed by poser; any other block entity
        // fails the cast.
        return (DryerBlockEntity) niveau().m_7702_(pos);
    }

    private static ItemStack place(BlockPos pos, int i) {
        return sechoir(pos).objets().getStackInSlot(i);
    }

    private static void suspendre(BlockPos pos, Item objet, int n) {
        tenir(new ItemStack(objet, n));
        cliquerDessus(pos);
    }

    private static ItemStack bois(int n) {
        // Looked up by name in the item registry; the wood pile test compares drops against this
        // same item through bois(1).m_41720_().
        return new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("minecraft:oak_log")), n);
    }

    /** Counts and takes away the dropped stacks of an item within 3 blocks of a position. */
    private static int tombes(BlockPos pres, Item objet) {
        int n = 0;
        // The loop walks a copy of the entity list, so discarding counted drops inside it does not
        // change the list being walked.
        for (var e : List.copyOf(niveau().entites())) {
            if (e instanceof ItemEntity tombe && tombe.pile().m_150930_(objet)
                    && Vec3.m_82512_(pres).distanceCarree(new Vec3(tombe.x(), tombe.y(), tombe.z())) < 9) {
                n += tombe.pile().m_41613_();
                // Counted drops are discarded, so a second call for the same item near the same
                // spot returns 0.
                tombe.m_146870_();
            }
        }
        return n;
    }

    private static List<Boolean> lisible(BlockPos pos) {
        BlockState etat = niveau().m_8055_(pos);
        // LIBRE comes first, then PRET. In the first test the pair reads [true, false] when empty,
        // [false, false] with all four places filled and none dry, [false, true] once one item is
        // dry, and [true, false] again after everything is taken down.
        return List.of(etat.m_61143_(Lisible.LIBRE), etat.m_61143_(Lisible.PRET));
    }

    @Test
    void leSechoirSecheSesQuatreObjetsEtRendCeQuiEstSec() {
        BlockPos pos = poser(ElroDex.DRYER_ITEM.get(), 0);
        assertEquals(List.of(true, false), lisible(pos));
        suspendre(pos, ElroDex.POIVRON.get(), 2);
        // Of the two peppers held, only one is hung and the other stays in hand.
        assertEquals(1, enMain().m_41613_());
        suspendre(pos, Items.f_42485_, 1);
        suspendre(pos, ElroDex.CHORIZO_CRU.get(), 1);
        suspendre(pos, Items.f_42455_, 1);
        assertTrue(enMain().m_41619_());
        assertEquals(List.of(false, false), lisible(pos));
        // All four items were hung in the same tick, so their drying times can be read off the
        // tick counts: pepper 600, Items.f_42485_ 1200, the milk 1800 and raw chorizo 2400.
        avancer(599);
        // After 599 ticks the pepper is still raw; the 600th tick turns it into paprika.
        assertTrue(place(pos, 0).m_150930_(ElroDex.POIVRON.get()));
        avancer(1);
        assertTrue(place(pos, 0).m_150930_(ElroDex.PAPRIKA.get()));
        assertEquals(List.of(false, true), lisible(pos));
        avancer(600);
        assertTrue(place(pos, 1).m_150930_(ElroDex.JAMBON_SEC.get()));
        avancer(600);
        // The milk gives 3 mozzarella and drops its bucket by the dryer.
        assertEquals(3, place(pos, 3).m_41613_());
        assertTrue(place(pos, 3).m_150930_(ElroDex.MOZZARELLA.get()));
        assertEquals(1, tombes(pos, Items.f_42446_));
        avancer(599);
        assertTrue(place(pos, 2).m_150930_(ElroDex.CHORIZO_CRU.get()));
        avancer(1);
        assertTrue(place(pos, 2).m_150930_(ElroDex.CHORIZO.get()));
        // An empty hand takes everything dry down into the inventory.
        tenir(ItemStack.f_41583_);
        cliquerDessus(pos);
        for (Item sec : List.of(ElroDex.PAPRIKA.get(), ElroDex.JAMBON_SEC.get(), ElroDex.CHORIZO.get()))
            assertEquals(1, enPoche(sec));
        assertEquals(3, enPoche(ElroDex.MOZZARELLA.get()));
        assertEquals(List.of(true, false), lisible(pos));
        // Taking the dry items down opens no screen.
        assertEquals(null, jeu.f_91080_);
    }

    private static int enPoche(Item objet) {
        return com.elrodex.item.Poches.combien(joueur(), objet);
    }

    @Test
    void unAutreClicOuvreLEcranAvecUneBarreParPlace() {
        BlockPos pos = poser(ElroDex.DRYER_ITEM.get(), 4);
        // Creative keeps the held pepper.
        joueur().m_143403_(GameType.CREATIVE);
        suspendre(pos, ElroDex.POIVRON.get(), 1);
        joueur().m_143403_(GameType.SURVIVAL);
        assertEquals(1, enMain().m_41613_());
        // That is 300 of the pepper's 600 ticks.
        avancer(300);
        tenir(new ItemStack(ElroDex.PATE.get()));
        // Dough cannot be dried, and a click with it on a dryer that still has free places opens
        // the dryer screen instead of hanging anything.
        cliquerDessus(pos);
        DryerScreen ecran = assertInstanceOf(DryerScreen.class, jeu.f_91080_);
        // Place 1 is empty, so both its progress and its duration read 0.
        assertEquals(List.of(300, 600, 0, 0), List.of(ecran.m_6262_().avancement(0), ecran.m_6262_().duree(0),
                ecran.m_6262_().avancement(1), ecran.m_6262_().duree(1)));
        // Half dried: 9 of the 18 pixels of the first track are filled, in GUI pixels scaled by 2.
        jeu.dessiner();
        var image = jeu.m_91385_().image();
        // With the GUI at 427 by 240 and the 176 by 166 panel centred, integer division gives x =
        // 2 × ((427 − 176) / 2 + 43) = 2 × (125 + 43) = 336 and y = 2 × ((240 − 166) / 2 + 51) + 1
        // = 2 × (37 + 51) + 1 = 177.
        int x = GuiGraphics.ECHELLE * ((427 - 176) / 2 + 43), y = GuiGraphics.ECHELLE * ((240 - 166) / 2 + 51) + 1;
        // 9 track pixels at scale 2 cover 18 image pixels, so x + 17 is the last filled pixel and
        // x + 18 is the first empty one.
        assertEquals(0xFFB4703C, image.getRGB(x + 17, y));
        assertEquals(0xFF1A1A1A, image.getRGB(x + 18, y));
        joueur().fermerMenu();
    }

    @Test
    void leSechoirCasseRendSonContenuQueSaCapaciteAtteint() {
        BlockPos pos = poser(ElroDex.DRYER_ITEM.get(), 8);
        // The handler reached through the capability from the top side is the very object that the
        // block entity exposes, so direct inserts land in the dryer's places.
        IItemHandler places = Caps.get(niveau(), Capabilities.ItemHandler.BLOCK, pos, Direction.UP);
        assertSame(sechoir(pos).objets(), places);
        // Place 2 is filled directly, and the pepper hung by hand afterwards still goes to place
        // 0.
        places.insertItem(2, new ItemStack(Items.f_42485_), false);
        suspendre(pos, ElroDex.POIVRON.get(), 1);
        assertTrue(place(pos, 0).m_150930_(ElroDex.POIVRON.get()));
        // Breaking with drops gives one of each item that was hung, plus the dryer item itself.
        niveau().m_46961_(pos, true);
        assertEquals(List.of(1, 1, 1), List.of(tombes(pos, ElroDex.POIVRON.get()), tombes(pos, Items.f_42485_),
                tombes(pos, ElroDex.DRYER_ITEM.get())));
    }

    @Test
    void unSechoirRechargeGardeSonAvancement() {
        BlockPos pos = poser(ElroDex.DRYER_ITEM.get(), 12);
        suspendre(pos, ElroDex.POIVRON.get(), 1);
        avancer(100);
        // Stopping and reopening the world saves and reloads the block entity: its 100 ticks of
        // progress survive, and 500 more complete the pepper's 600.
        partie.arreter();
        partie.ouvrirMonde("sechoir");
        assertEquals(100, sechoir(pos).avancement(0));
        avancer(500);
        assertTrue(place(pos, 0).m_150930_(ElroDex.PAPRIKA.get()));
    }

    @Test
    void unePlaceChangeeRepartDeZeroEtUnSechoirPleinOuvreSonEcran() {
        BlockPos pos = poser(ElroDex.DRYER_ITEM.get(), 20);
        IItemHandler places = sechoir(pos).objets();
        // One dryable item per place, nothing else, not even what is already dry.
        assertEquals(4, places.insertItem(0, new ItemStack(ElroDex.POIVRON.get(), 5), false).m_41613_());
        assertEquals(1, places.insertItem(1, new ItemStack(ElroDex.PAPRIKA.get()), false).m_41613_());
        assertEquals(1, places.insertItem(1, new ItemStack(ElroDex.PATE.get()), false).m_41613_());
        avancer(300);
        // Taking the pepper out after 300 ticks resets place 0's progress to 0, so the next item
        // starts from scratch.
        places.extractItem(0, 1, false);
        assertEquals(0, sechoir(pos).avancement(0));
        places.insertItem(0, new ItemStack(Items.f_42485_), false);
        // Items.f_42485_ is still raw after 1199 ticks and dry after 1201, matching its 1200 ticks
        // in the first test; once the item is done, the place's progress is back at 0.
        avancer(1199);
        assertTrue(place(pos, 0).m_150930_(Items.f_42485_));
        avancer(2);
        assertTrue(place(pos, 0).m_150930_(ElroDex.JAMBON_SEC.get()));
        assertEquals(0, sechoir(pos).avancement(0));
        // The dry ham holds its place: with the others taken, a pepper opens the screen and stays in hand.
        for (int i = 1; i < 4; i++) places.insertItem(i, new ItemStack(ElroDex.CHORIZO_CRU.get()), false);
        suspendre(pos, ElroDex.POIVRON.get(), 1);
        assertEquals(1, enMain().m_41613_());
        assertInstanceOf(DryerScreen.class, jeu.f_91080_);
        // Sneaking with an empty hand opens the screen too and takes nothing down.
        joueur().fermerMenu();
        tenir(ItemStack.f_41583_);
        accroupi(true);
        cliquerDessus(pos);
        assertTrue(place(pos, 0).m_150930_(ElroDex.JAMBON_SEC.get()));
        assertInstanceOf(DryerScreen.class, jeu.f_91080_);
    }

    @Test
    void leTasDeBoisOuvreNeufPlacesDontLaCapaciteNePrendQueCeQuiBrule() {
        BlockPos pos = poser(ElroDex.WOOD_PILE_ITEM.get(), 16);
        WoodPileBlockEntity tas = (WoodPileBlockEntity) niveau().m_7702_(pos);
        tenir(bois(5));
        cliquerDessus(pos);
        // A click on the wood pile with logs opens a plain chest screen instead of putting the
        // logs in.
        assertInstanceOf(ContainerScreen.class, jeu.f_91080_);
        ChestMenu menu = assertInstanceOf(ChestMenu.class, jeu.f_91074_.f_36096_);
        // One row of 9 chest slots plus the player's 36 inventory slots makes 45 menu slots.
        assertEquals(List.of(1, 45), List.of(menu.rangees(), menu.f_38839_.size()));
        // In the menu, the player's 27 main slots follow the 9 chest slots, so the hotbar starts
        // at 36. Adding the selected hotbar index gives the menu slot that holds the logs.
        int main = 36 + joueur().m_150109_().f_35977_;
        jeu.f_91072_.cliquerCase(main, 0, true);
        assertEquals(5, tas.contenu().get(0).m_41613_());
        // The chest menu takes what any chest takes, as in the game.
        tenir(new ItemStack(ElroDex.PATE.get()));
        jeu.f_91072_.cliquerCase(main, 0, true);
        assertTrue(enMain().m_41619_() && tas.contenu().get(1).m_150930_(ElroDex.PATE.get()));
        joueur().fermerMenu();
        // The capability reaches the same slots and refuses what does not burn.
        IItemHandler places = Caps.get(niveau(), Capabilities.ItemHandler.BLOCK, pos, Direction.UP);
        assertEquals(5, places.getStackInSlot(0).m_41613_());
        assertEquals(1, places.insertItem(1, new ItemStack(ElroDex.PATE.get()), false).m_41613_());
        // The capability does accept ElroDex.BUCHE, here 4 of them into slot 8, the last of the
        // nine.
        places.insertItem(8, new ItemStack(ElroDex.BUCHE.get(), 4), false);
        assertEquals(4, tas.contenu().get(8).m_41613_());
        // The drops counted are the 5 logs, the 4 BUCHE and the wood pile item; the dough in slot
        // 1 is not counted.
        niveau().m_46961_(pos, true);
        assertEquals(List.of(5, 4, 1), List.of(tombes(pos, bois(1).m_41720_()), tombes(pos, ElroDex.BUCHE.get()),
                tombes(pos, ElroDex.WOOD_PILE_ITEM.get())));
    }
}
