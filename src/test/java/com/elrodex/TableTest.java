/*
 * Drives the preparation table through the player in the world "table". The tests cover placing
 * and breaking the table with its west part, putting dough, toppings and objects on its two
 * places, cutting a cooked pizza, and reading all of this back after a save. Setup adds a world
 * data pack tag listing a glass bottle under morefood:pose_sur_table and reopens the world so the
 * tag loads; each test then starts in survival with empty hands. Most actions go through geste, a
 * click followed by 21 ticks, because a gesture's effect is absent after 19 ticks and present by
 * the 20th or 21st. Each test places its tables at its own x.
 */
package com.elrodex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elrodex.block.entity.PrepTableBlockEntity;
import com.elrodex.block.entity.PrepTableBlockEntity.Place;
import com.elrodex.item.PelleItem;
import com.elrodex.kitchen.Garniture;
import com.elrodex.kitchen.PizzaComponents;
import com.elrodex.kitchen.PizzaItem;
import com.elrodex.kitchen.Recette;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.items.ItemStackHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The preparation table, its dough and toppings, the objects and slices on it. */
class TableTest extends EnJeu {

    private static final ItemStack RIEN = ItemStack.f_41583_;

    private static Path monde() {
        // This is the world's save folder under the game directory; both the data pack and the
        // level file are written inside it.
        return jeu.f_91069_.toPath().resolve("saves/table");
    }

    @BeforeAll
    static void demarrer() throws IOException {
        ouvrir("table");
        // A world data pack puts the glass bottle in morefood:pose_sur_table.
        partie.arreter();
        Path etiquette = monde().resolve("datapacks/essai/data/morefood/tags/items/pose_sur_table.json");
        Files.createDirectories(etiquette.getParent());
        Files.writeString(etiquette, "{\"values\":[\"minecraft:glass_bottle\"]}");
        partie.ouvrirMonde("table");
        avancer(1);
    }

    @BeforeEach
    void survie() {
        joueur().m_143403_(GameType.SURVIVAL);
        mainsVides();
    }

    /** A table on the ground at x, placed by the player facing south: its part goes west. */
    private static BlockPos table(int x) {
        BlockPos pos = new BlockPos(x, 64, 8);
        tenir(new ItemStack(ElroDex.PREP_TABLE_ITEM.get()));
        // Clicking the top of the block below puts the table at (x, 64, 8), and its part then
        // takes (x − 1, 64, 8).
        cliquerDessus(pos.m_7495_());
        return pos;
    }

    private static BlockPos piece(BlockPos table) {
        // This holds only for tables placed by table(), which all face the same way.
        return table.m_121945_(Direction.WEST);
    }

    private static Place place(BlockPos table, int n) {
        // Place 0 belongs to the table cell and place 1 to the part cell, as the topping test
        // checks; the table cell's block entity holds both.
        return ((PrepTableBlockEntity) niveau().m_7702_(table)).place(n);
    }

    /** A click (with that stack in hand), then the ticks of a gesture. */
    private static void geste(BlockPos cellule, ItemStack pile) {
        tenir(pile);
        geste(cellule);
    }

    private static void geste(BlockPos cellule) {
        cliquerDessus(cellule);
        // 21 ticks is at least one more than a gesture needs to land, so each geste finishes
        // before the next one begins.
        avancer(21);
    }

    private static void pateEtalee(BlockPos cellule) {
        geste(cellule, new ItemStack(ElroDex.PATE.get()));
        // The dough gesture leaves the dough at step 0, and four empty-hand gestures bring it to
        // step 4, the stage that Place.pateEtalee() reports as spread.
        for (int i = 0; i < 4; i++) geste(cellule, RIEN);
    }

    private static ItemStack trouver(Item objet) {
        // Returns the first inventory stack of the item, or the empty stack when there is none.
        return inventaire().stream().filter(p -> p.m_150930_(objet)).findFirst().orElse(RIEN);
    }

    @Test
    void laTableSePoseAvecSaPieceEtTombeEntiere() {
        BlockPos table = table(10), piece = piece(table);
        geste(table, new ItemStack(ElroDex.PATE.get()));
        geste(piece, new ItemStack(Items.f_42485_));
        // Breaking only the part removes the table cell as well and drops everything: the dough
        // from place 0, the item from place 1 and the table item.
        niveau().m_46961_(piece, true);
        assertTrue(niveau().m_8055_(table).m_60795_() && niveau().m_8055_(piece).m_60795_());
        List<ItemStack> tombees = ramasser(table);
        assertEquals(1, compter(tombees, ElroDex.PATE.get()));
        assertEquals(1, compter(tombees, Items.f_42485_));
        assertEquals(1, compter(tombees, ElroDex.PREP_TABLE_ITEM.get()));
    }

    @Test
    void sansPlaceLaTableEstRefuseeEtSonControleurEmporteLaPiece() {
        // This fills (13, 64, 8), where the part of a table at x = 14 would go, so placing that
        // table fails and the table item stays in hand.
        niveau().m_7731_(new BlockPos(13, 64, 8), Blocks.f_50069_.m_49966_(), 3);
        assertTrue(niveau().m_8055_(table(14)).m_60795_());
        assertEquals(1, enMain().m_41613_());
        BlockPos table = table(18);
        // Breaking the table cell removes the part too, and only one table item drops.
        niveau().m_46961_(table, true);
        assertTrue(niveau().m_8055_(piece(table)).m_60795_());
        assertEquals(1, compter(ramasser(table), ElroDex.PREP_TABLE_ITEM.get()));
    }

    @Test
    void laPateSAplatitPuisSeGarnitEtRevientEnPizzaCrue() {
        BlockPos table = table(22);
        geste(table, new ItemStack(ElroDex.PATE.get()));
        assertEquals(0, place(table, 0).etape());
        for (int i = 1; i <= 4; i++) {
            // Two clicks during one gesture flatten once.
            cliquerDessus(table);
            geste(table);
            assertEquals(i, place(table, 0).etape());
        }
        // One sauce for the layer: the first handful pays, the empty hand goes on.
        geste(table, new ItemStack(ElroDex.SAUCE_TOMATE.get()));
        assertTrue(enMain().m_41619_());
        // Two empty-hand gestures add the second and third handfuls of the sauce layer.
        geste(table);
        geste(table);
        assertEquals(3, place(table, 0).poignees(Garniture.SAUCE_TOMATE));
        // A sneaking empty-hand gesture takes the dough off as a raw pizza into the inventory, and
        // the sauce is kept in the pizza's composition.
        accroupi(true);
        geste(table);
        accroupi(false);
        assertFalse(place(table, 0).aDeLaPate());
        ItemStack crue = trouver(ElroDex.PIZZA_CRUE.get());
        assertEquals(List.of(Garniture.SAUCE_TOMATE), PizzaComponents.compositionDe(crue).garnitures());
        // Putting a copy of the raw pizza back gives an uncooked pizza on place 0 with its 3 sauce
        // handfuls.
        geste(table, crue.m_41777_());
        assertTrue(place(table, 0).aUnePizza() && !place(table, 0).cuite());
        assertEquals(3, place(table, 0).poignees(Garniture.SAUCE_TOMATE));
    }

    @Test
    void unObjetSePoseSeReprendEtGeneLaPate() {
        BlockPos table = table(26), piece = piece(table);
        // Of the two items held, only one is set down.
        geste(table, new ItemStack(Items.f_42485_, 2));
        assertEquals(1, enMain().m_41613_());
        geste(piece, new ItemStack(Items.f_42590_));
        assertEquals(Items.f_42485_, place(table, 0).objet().m_41720_());
        assertEquals(Items.f_42590_, place(table, 1).objet().m_41720_());
        // A place that holds an object refuses dough, which stays in hand.
        geste(table, new ItemStack(ElroDex.PATE.get()));
        assertFalse(place(table, 0).aDeLaPate());
        assertEquals(1, enMain().m_41613_());
        // Sneaking with an empty hand takes each object back into the inventory.
        accroupi(true);
        geste(table, RIEN);
        geste(piece);
        accroupi(false);
        assertTrue(place(table, 0).libre() && place(table, 1).libre());
        assertEquals(1, compter(inventaire(), Items.f_42485_));
        assertEquals(1, compter(inventaire(), Items.f_42590_));
        // Neither food nor tagged: nothing goes down.
        geste(piece, new ItemStack(Items.f_42487_));
        assertTrue(place(table, 1).libre());
    }

    @Test
    void leClientPrevoitQuUnObjetPoseBloqueAussiLaPierre() {
        BlockPos table = table(46);
        geste(table, new ItemStack(Items.f_42485_));
        // Trying to place 5 stone on the occupied table cell uses none of it. The spot above stays
        // air both in the client's level and in the server's, so the client does not show a stone
        // that the server refused.
        geste(table, new ItemStack(Blocks.f_50069_, 5));
        assertEquals(5, enMain().m_41613_());
        assertTrue(jeu.f_91073_.m_8055_(table.m_7494_()).m_60795_() && niveau().m_8055_(table.m_7494_()).m_60795_());
    }

    @Test
    void unePizzaCuiteSurLaTableDonneSixParts() {
        BlockPos table = table(30);
        ItemStack pelle = new ItemStack(ElroDex.PELLE.get());
        // PelleItem.porter loads the peel with a REINE pizza, and one gesture with the peel sets
        // it down already cooked.
        PelleItem.porter(pelle, PizzaItem.pile(ElroDex.PIZZA.get(), Recette.REINE));
        geste(table, pelle);
        assertTrue(place(table, 0).cuite());
        tenir(RIEN);
        // Each empty-hand click cuts one slice. After 19 ticks the count has not changed, and
        // after 21 it has gone up by one; after six cuts no dough is left.
        for (int i = 1; i <= 6; i++) {
            cliquerDessus(table);
            avancer(19);
            assertEquals(i - 1, compter(inventaire(), ElroDex.PART_PIZZA.get()));
            avancer(2);
            assertEquals(i, compter(inventaire(), ElroDex.PART_PIZZA.get()));
        }
        assertFalse(place(table, 0).aDeLaPate());
        // The slices keep the pizza's recipe in their composition.
        assertEquals(Optional.of(Recette.REINE),
                PizzaComponents.compositionDe(trouver(ElroDex.PART_PIZZA.get())).recette());
    }

    @Test
    void chaqueCoucheVeutTroisPoigneesQuiAttendentLeurGeste() {
        BlockPos table = table(34), piece = piece(table);
        pateEtalee(piece);
        // The part cell is place 1; place 0 stays free.
        assertTrue(place(table, 1).pateEtalee() && place(table, 0).libre());
        tenir(new ItemStack(ElroDex.MOZZARELLA.get(), 2));
        cliquerDessus(piece);
        // The handful lands on the 20th tick, not the 19th.
        avancer(19);
        assertEquals(0, place(table, 1).poignees(Garniture.MOZZARELLA));
        avancer(1);
        assertEquals(1, place(table, 1).poignees(Garniture.MOZZARELLA));
        // Only the first handful is paid; a fourth one is refused.
        for (int i = 0; i < 3; i++) geste(piece);
        assertEquals(3, place(table, 1).poignees(Garniture.MOZZARELLA));
        // Two mozzarella minus the one paid for the first handful leaves 1 in hand.
        assertEquals(1, enMain().m_41613_());
        // Another topping begins its own layer, which an empty hand goes on with.
        geste(piece, new ItemStack(ElroDex.BASILIC.get()));
        assertTrue(enMain().m_41619_());
        geste(piece);
        assertEquals(2, place(table, 1).poignees(Garniture.BASILIC));
        // In creative the tomato handful is placed and the held tomato is not used up.
        joueur().m_143403_(GameType.CREATIVE);
        geste(piece, new ItemStack(ElroDex.TOMATE.get()));
        assertEquals(1, place(table, 1).poignees(Garniture.TOMATE));
        assertEquals(1, enMain().m_41613_());
    }

    @Test
    void laTableRechargeeGardeSesPlacesEtRendLesGrillesDeLAncienFormat() {
        BlockPos table = table(38), ancienne = table(42);
        // The table at 38 gets spread dough, two pepper handfuls (the paid one plus one empty-hand
        // gesture) and an object on its part.
        pateEtalee(table);
        geste(table, new ItemStack(ElroDex.POIVRON.get()));
        geste(table);
        geste(piece(table), new ItemStack(Items.f_42590_));
        partie.arreter();
        // The second table is written back in the old one-place format, with a grille.
        Path fichier = monde().resolve("level/overworld.dat");
        CompoundTag racine = NbtIo.lire(fichier), couches = new CompoundTag(), une = new CompoundTag();
        couches.m_128405_("mozzarella", 5);
        ItemStackHandler grille = new ItemStackHandler(9);
        grille.setStackInSlot(4, new ItemStack(Items.f_41952_, 3));
        une.m_128365_("grille", grille.serializeNBT());
        // Each entry of "blocs" holds an x and the block entity under "be"; only the entry at x =
        // 42 that has "places" is rewritten.
        ListTag blocs = racine.m_128437_("blocs", Tag.TAG_COMPOUND), grilles = new ListTag();
        grilles.add(une);
        for (int i = 0; i < blocs.size(); i++) {
            CompoundTag be = blocs.m_128728_(i).m_128469_("be");
            if (blocs.m_128728_(i).m_128451_("x") != 42 || !be.m_128441_("places")) continue;
            // The old format has no "places". It holds dough step 4, a cooked flag, a mozzarella
            // count of 5 and a list of grilles, whose single 9-slot handler holds 3 Items.f_41952_
            // in slot 4.
            be.retirer("places");
            be.m_128405_("pate", 4);
            be.m_128379_("cuite", true);
            be.m_128365_("garnitures", couches);
            be.m_128365_("grilles", grilles);
        }
        NbtIo.ecrire(racine, fichier);
        partie.ouvrirMonde("table");
        avancer(1);
        // The table at 38 keeps its pepper layer and its object across the reload.
        assertEquals(2, place(table, 0).poignees(Garniture.POIVRON));
        assertEquals(Items.f_42590_, place(table, 1).objet().m_41720_());
        // The layer begun before the save goes on with an empty hand.
        geste(table, RIEN);
        assertEquals(3, place(table, 0).poignees(Garniture.POIVRON));
        Place vieille = place(ancienne, 0);
        // The old fields load into place 0 as a cooked pizza with 6 slices, and place 1 stays
        // free; the stored mozzarella count of 5 comes back as 3 handfuls.
        assertTrue(vieille.cuite() && vieille.parts() == 6 && place(ancienne, 1).libre());
        assertEquals(3, vieille.poignees(Garniture.MOZZARELLA));
        // The grille's 3 items come back as items that ramasser collects at the old table.
        assertEquals(3, compter(ramasser(ancienne), Items.f_41952_));
    }
}
