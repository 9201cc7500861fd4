/*
 * Tests the two-by-two-by-two pizza oven in a world named four that carries a datapack written
 * before the world is reopened. The tests cover placing, breaking and refusal on a taken cell, and
 * feeding logs by hand, by shift-click and through the capability. They also cover the screen and
 * its fire gauge, cooking and burning times, the datapack's tag and smelting recipe, fire and
 * progress kept across a reload, and an old save layout. Each test places its own oven at a
 * different x (0 to 44 in steps of 4), so the ovens' cubes never overlap within the shared world.
 */
package com.elrodex;

import static org.junit.jupiter.api.Assertions.*;

import com.elrodex.block.entity.PizzaOvenBlockEntity;
import com.elrodex.client.screen.PizzaOvenScreen;
import com.elrodex.kitchen.PizzaComponents;
import com.elrodex.kitchen.PizzaItem;
import com.elrodex.kitchen.Recette;
import com.morecubic.port1201.Capabilities;
import com.morecubic.port1201.Caps;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.items.ItemStackHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The oven built and broken, fed and opened, cooking; the fuel log. */
class FourTest extends EnJeu {

    @BeforeAll
    static void demarrer() throws IOException {
        // Opening the world once creates its save directory; the game is then stopped so the
        // datapack files can be written inside it.
        ouvrir("four");
        partie.arreter();
        // A world datapack: tomatoes and peppers in morefood:four_a_bois, a smelting recipe for tomatoes.
        Path donnees = jeu.f_91069_.toPath().resolve("saves/four/datapacks/essai/data");
        ecrire(donnees.resolve("morefood/tags/items/four_a_bois.json"),
                "{\"values\": [\"morefood_crops:tomate\", \"morefood_crops:poivron\"]}");
        ecrire(donnees.resolve("morefood_pizza/recipes/tomate_au_four.json"), "{\"type\": \"minecraft:smelting\","
                + " \"ingredient\": {\"item\": \"morefood_crops:tomate\"}, \"result\": \"morefood_pizza:tomate_cuite\"}");
        // Reopening the same world makes the server load the pack's tag and recipe.
        partie.ouvrirMonde("four");
    }

    private static void ecrire(Path fichier, String texte) throws IOException {
        // Parent directories are created because a fresh save has no datapacks folder.
        Files.createDirectories(fichier.getParent());
        Files.writeString(fichier, texte);
    }

    static ItemStack pile(String id, int n) {
        // Looks the item up by its full id, which works for other mods' items too, with a count of
        // n.
        return new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id)), n);
    }

    static ItemStack bois(int n) {
        return pile("minecraft:oak_log", n);
    }

    static Recette recette(ItemStack pizza) {
        // orElseThrow fails the test when the stack's composition names no recipe.
        return PizzaComponents.compositionDe(pizza).recette().orElseThrow();
    }

    static ItemStack crue() {
        return PizzaItem.pile(ElroDex.PIZZA_CRUE.get(), Recette.MARGHERITA);
    }

    /** From (x+0.5, 64, 0.5) looking south, places an oven: controller at (x, 64, 4). */
    static BlockPos poserFour(int x) {
        // Yaw 0 looks south (+z), so clicking the top of (x,63,4) puts the controller at (x,64,4)
        // with the cube running east, up and south.
        joueur().m_8999_(niveau(), x + 0.5, 64, 0.5, 0, 0);
        tenir(new ItemStack(ElroDex.PIZZA_OVEN_ITEM.get()));
        cliquerDessus(new BlockPos(x, 63, 4));
        return new BlockPos(x, 64, 4);
    }

    static PizzaOvenBlockEntity four(BlockPos pos) {
        return (PizzaOvenBlockEntity) niveau().m_7702_(pos);
    }

    /** Turns the player's eyes toward a point. */
    static void viser(Vec3 cible) {
        Vec3 oeil = joueur().m_146892_();
        double dx = cible.f_82479_ - oeil.f_82479_, dy = cible.f_82480_ - oeil.f_82480_, dz = cible.f_82481_ - oeil.f_82481_;
        // Yaw is atan2(-dx, dz) in degrees, which is 0 toward +z and -90 toward +x. Pitch is
        // negative when the target is above the eye; for example, a target level and 3 blocks east
        // gives yaw -90 and pitch 0.
        joueur().m_8999_(niveau(), joueur().x(), joueur().y(), joueur().z(), (float) Math.toDegrees(Math.atan2(-dx, dz)),
                (float) -Math.toDegrees(Math.atan2(dy, Math.hypot(dx, dz))));
    }

    /** Cell i (0 = controller) of the cube running east, up and south of the controller. */
    static BlockPos cellule(BlockPos pos, int i) {
        // Bit 0 of i moves east, bit 1 up and bit 2 south: i = 5 (binary 101) gives (+1, 0, +1),
        // and i = 7 gives the far top corner (+1, +1, +1).
        return pos.m_7918_(i & 1, i >> 1 & 1, i >> 2);
    }

    @Test
    void leFourSeMonteFaceAuJoueurTombeEnEntierEtRefuseUneCelluleOccupee() {
        BlockPos pos = poserFour(0);
        for (int i = 1; i < 8; i++) {
            var etat = niveau().m_8055_(cellule(pos, i));
            assertTrue(etat.m_60713_(ElroDex.PIZZA_OVEN_PART.get()));
            // Each part cell's state leads back to the same controller position.
            assertEquals(pos, com.elrodex.block.BigMachinePartBlock.controllerPos(etat, cellule(pos, i)));
        }
        four(pos).bois().insertItem(0, bois(5), false);
        four(pos).enfourner(1, crue());
        // Breaking the far top corner, cell 7, with drops must remove the whole cube.
        niveau().m_46961_(pos.m_7918_(1, 1, 1), true);
        for (int i = 0; i < 8; i++) assertTrue(niveau().m_8055_(cellule(pos, i)).m_60795_());
        // Everything drops once: the wood, the pizza and the oven itself.
        var tombes = ramasser(pos);
        // Counts in the order logs, raw pizzas, oven items: 5, 1 and 1, so nothing drops twice and
        // nothing is lost.
        assertEquals(List.of(5, 1, 1), List.of(compter(tombes, bois(1).m_41720_()), compter(tombes, ElroDex.PIZZA_CRUE.get()),
                compter(tombes, ElroDex.PIZZA_OVEN_ITEM.get())));
        // Breaking the controller takes its cells too.
        pos = poserFour(44);
        niveau().m_46961_(pos, true);
        for (int i = 1; i < 8; i++) assertTrue(niveau().m_8055_(cellule(pos, i)).m_60795_());
        // One taken cell and the oven is refused.
        niveau().m_7731_(new BlockPos(41, 65, 5), Blocks.f_50069_.m_49966_(), 3);
        pos = poserFour(40);
        assertTrue(niveau().m_8055_(pos).m_60795_() && niveau().m_8055_(cellule(pos, 1)).m_60795_());
        // The held oven item is not used up when placement fails.
        assertEquals(1, enMain().m_41613_());
    }

    @Test
    void leFourPrendLeBoisEtOuvreSonEcran() {
        // cellule here is cell 3, (+1,+1,0), a top part cell: clicks on a part reach the
        // controller.
        BlockPos pos = poserFour(4), cellule = pos.m_7918_(1, 1, 0);
        tenir(bois(5));
        cliquerDessus(cellule);
        assertTrue(enMain().m_41619_());
        joueur().m_143403_(GameType.CREATIVE);
        tenir(bois(5));
        cliquerDessus(cellule);
        joueur().m_143403_(GameType.SURVIVAL);
        // In survival the five logs left the hand; in creative the hand keeps them while the oven
        // still takes five, hence a reserve of 10.
        assertEquals(5, enMain().m_41613_());
        assertEquals(10, four(pos).reserve());
        assertTrue(niveau().m_8055_(pos).m_61143_(Lisible.BOIS));
        tenir(ItemStack.f_41583_);
        cliquerDessus(cellule);
        avancer(1);
        PizzaOvenScreen ecran = assertInstanceOf(PizzaOvenScreen.class, jeu.f_91080_);
        var menu = ecran.m_6262_();
        // One tick has lit a log, so nine remain and the fire is at 600.
        assertEquals(9, menu.m_38853_(0).m_7993_().m_41613_());
        assertEquals(600, menu.feu());
        // The gauge is full: flame colour at the bottom of its track.
        jeu.dessiner();
        int e = net.minecraft.client.gui.GuiGraphics.ECHELLE;
        // Converts to image pixels: the 176 by 166 panel is centred, the gauge bottom sits at
        // (155, 71) inside it, and ECHELLE scales GUI units to pixels.
        assertEquals(0xFFFF7A18, jeu.m_91385_().image().getRGB(((ecran.f_96543_ - 176) / 2 + 155) * e,
                ((ecran.f_96544_ - 166) / 2 + 71) * e));
        // Shift-click: the wood goes to the last hotbar slot, then back.
        jeu.f_91072_.cliquerCase(0, 0, true);
        assertEquals(0, four(pos).reserve());
        // The nine logs landed in inventory slot 8.
        assertEquals(9, joueur().m_150109_().m_8020_(8).m_41613_());
        // Menu slot 36 is the one that received them; shift-clicking it sends all nine back to the
        // hearth.
        jeu.f_91072_.cliquerCase(36, 0, true);
        assertEquals(9, four(pos).reserve());
        joueur().fermerMenu();
    }

    @Test
    void laJaugeDeLEcranOuvertSuitLeFeuDuServeur() {
        BlockPos pos = poserFour(24);
        four(pos).bois().insertItem(0, bois(2), false);
        tenir(ItemStack.f_41583_);
        cliquerDessus(pos);
        avancer(100);
        var menu = assertInstanceOf(PizzaOvenScreen.class, jeu.f_91080_).m_6262_();
        // A fire below 600 shows it has burned down, so the match with the menu comes from syncing
        // rather than both still holding the start value.
        assertTrue(four(pos).feu() < 600);
        assertEquals(four(pos).feu(), menu.feu());
        joueur().fermerMenu();
    }

    @Test
    void lAtreNePrendQueDuCombustibleSinonLEcranSOuvre() {
        BlockPos pos = poserFour(28);
        tenir(new ItemStack(ElroDex.PATE.get()));
        cliquerDessus(pos);
        assertEquals(1, enMain().m_41613_());
        assertInstanceOf(PizzaOvenScreen.class, jeu.f_91080_);
        // Neither can a shift-click put dough in the hearth.
        jeu.f_91072_.cliquerCase(28 + joueur().m_150109_().f_35977_, 0, true);
        assertEquals(0, four(pos).reserve());
        joueur().fermerMenu();
        // A full hearth leaves the held logs alone.
        four(pos).bois().insertItem(0, bois(64), false);
        tenir(bois(5));
        cliquerDessus(pos);
        assertEquals(5, enMain().m_41613_());
        assertInstanceOf(PizzaOvenScreen.class, jeu.f_91080_);
        joueur().fermerMenu();
    }

    @Test
    void leFourCuitLaPizzaPuisLaBruleEtUseUneBuchePar600Ticks() {
        BlockPos pos = poserFour(8);
        var four = four(pos);
        four.enfourner(0, crue());
        four.bois().insertItem(0, bois(2), false);
        avancer(199);
        assertTrue(four.pizza(0).m_150930_(ElroDex.PIZZA_CRUE.get()));
        // One of the two logs was lit on the first tick.
        assertEquals(1, four.reserve());
        avancer(1);
        // Cooking takes exactly 200 ticks: still raw at 199, cooked at 200.
        assertTrue(four.pizza(0).m_150930_(ElroDex.PIZZA.get()));
        assertEquals(Recette.MARGHERITA, recette(four.pizza(0)));
        var etat = niveau().m_8055_(pos);
        // A cooked pizza inside, wood left and a free slot: all three state flags are set.
        assertEquals(List.of(true, true, true), List.of(etat.m_61143_(Lisible.LIBRE), etat.m_61143_(Lisible.CUITE),
                etat.m_61143_(Lisible.BOIS)));
        avancer(299);
        assertFalse(four.libre(0));
        avancer(1);
        // A cooked pizza burns 300 ticks after cooking, at tick 500, and its slot empties.
        assertTrue(four.libre(0));
        assertFalse(niveau().m_8055_(pos).m_61143_(Lisible.CUITE));
        // The first log lit ticks 1 to 600; the second is taken at tick 602.
        avancer(101);
        assertEquals(1, four.reserve());
        avancer(1);
        assertEquals(0, four.reserve());
        four.enfourner(0, crue());
        four.enfourner(1, crue());
        avancer(1);
        // With slots 0 and 1 both filled, LIBRE turns off.
        assertFalse(niveau().m_8055_(pos).m_61143_(Lisible.LIBRE));
    }

    @Test
    void leFourCuitLeTagDuPackDeDonneesEtRienDAutre() {
        BlockPos pos = poserFour(32);
        var four = four(pos);
        // A potato is outside the tag and refused; the pepper and the tomatoes are in it and
        // accepted, the three tomatoes as one stack.
        assertFalse(four.enfourner(0, pile("minecraft:potato", 1)));
        assertTrue(four.enfourner(0, pile("morefood_crops:poivron", 1)));
        assertTrue(four.enfourner(1, pile("morefood_crops:tomate", 3)));
        four.bois().insertItem(0, bois(1), false);
        avancer(200);
        // Without a smelting recipe the pepper is gone; the tomatoes smelt one for one.
        assertTrue(four.libre(0));
        // Smelting keeps the count: 3 raw tomatoes give 3 cooked ones after 200 ticks.
        assertEquals(3, four.pizza(1).m_41613_());
        assertTrue(four.pizza(1).m_150930_(ElroDex.TOMATE_CUITE.get()));
        avancer(300);
        // The cooked tomatoes then burn away 300 ticks later, like a pizza.
        assertTrue(four.libre(1));
    }

    @Test
    void leMondeRechargeGardeLaCuissonEtLeFeuQuiSEteintLaFige() {
        BlockPos pos = poserFour(12);
        four(pos).bois().insertItem(0, bois(1), false);
        avancer(380);
        // The pizza goes in after 380 ticks of fire, so the fire runs out before it can burn.
        four(pos).enfourner(0, crue());
        avancer(50);
        partie.arreter();
        partie.ouvrirMonde("four");
        var four = four(pos);
        // Progress 50 after 50 ticks and fire 171 both come back from the save unchanged.
        assertEquals(List.of(50, 171), List.of(four.avancement(0), four.feu()));
        assertEquals(Recette.MARGHERITA, recette(four.pizza(0)));
        // 170 lit ticks left: cooked at 150, 20 towards burning, then held.
        avancer(300);
        assertTrue(four.pizza(0).m_150930_(ElroDex.PIZZA.get()));
        // With the fire at 0, progress stops at 20 and the pizza stays cooked instead of burning.
        assertEquals(List.of(20, 0), List.of(four.avancement(0), four.feu()));
    }

    @Test
    void uneVieilleSauvegardeRendSesPierresAuDessusDuFour() {
        BlockPos pos = poserFour(16);
        partie.arreter();
        // An old save: "pierres" in the oven's tag, each with a 4-slot "places" inventory.
        ItemStackHandler vieilles = new ItemStackHandler(4);
        vieilles.setStackInSlot(2, new ItemStack(ElroDex.PATE.get(), 3));
        CompoundTag pierre = new CompoundTag();
        pierre.m_128365_("places", vieilles.serializeNBT());
        ListTag pierres = new ListTag();
        pierres.add(pierre);
        Path fichier = jeu.f_91069_.toPath().resolve("saves/four/level/overworld.dat");
        CompoundTag racine = NbtIo.lire(fichier);
        for (var t : racine.m_128437_("blocs", Tag.TAG_COMPOUND)) {
            // Saved block entries are matched on x alone plus having a "be" compound, and the old
            // list is added to that compound by hand.
            if (t instanceof CompoundTag bloc && bloc.m_128451_("x") == pos.m_123341_() && bloc.m_128441_("be"))
                bloc.m_128469_("be").m_128365_("pierres", pierres);
        }
        NbtIo.ecrire(racine, fichier);
        partie.ouvrirMonde("four");
        avancer(1);
        // One tick after loading, the old stones' three dough are dropped at the block above the
        // controller.
        assertEquals(3, compter(ramasser(pos.m_7494_()), ElroDex.PATE.get()));
    }

    @Test
    void laBucheBrule300TicksEtEntreDansLeFourEtLeTasDeBois() {
        BlockPos pos = poserFour(20);
        // The oven's wood slot, as ElroDex.brancherCapacites registers it.
        var atre = Caps.get(niveau(), Capabilities.ItemHandler.BLOCK, pos, Direction.UP);
        // The same handler instance: the capability on the top face is the oven's wood slot
        // itself.
        assertSame(four(pos).bois(), atre);
        ItemStack buches = new ItemStack(ElroDex.BUCHE.get(), 4);
        // The log's burn time is 300, yet the oven counts 600 of fire per log lit, as the next
        // lines show.
        assertEquals(300, buches.getBurnTime(RecipeType.f_44108_));
        // Inserting a copy keeps buches at 4 for the wood pile below; all four are accepted.
        assertTrue(atre.insertItem(0, buches.m_41777_(), false).m_41619_());
        avancer(1);
        // One tick lights one log: fire 600 and three logs in reserve.
        assertEquals(List.of(600, 3), List.of(four(pos).feu(), four(pos).reserve()));
        tenir(new ItemStack(ElroDex.WOOD_PILE_ITEM.get()));
        BlockPos tas = new BlockPos(20, 64, 1);
        // Clicking the top of (20,63,1) places the pile at (20,64,1), north of this oven's cube.
        cliquerDessus(tas.m_7495_());
        var places = Caps.get(niveau(), Capabilities.ItemHandler.BLOCK, tas, Direction.UP);
        assertTrue(places.insertItem(0, buches, false).m_41619_());
        // A leftover count of 1 means the pile refused the dough.
        assertEquals(1, places.insertItem(1, new ItemStack(ElroDex.PATE.get()), false).m_41613_());
    }
}
