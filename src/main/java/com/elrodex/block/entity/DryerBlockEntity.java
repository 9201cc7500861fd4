/*
 * Holds up to PLACES items, one per slot of an ItemStackHandler, and replaces each with its
 * catalogue result once its per-slot tick counter reaches the recipe's duration. The static tick
 * drives secher on one side only. Every change to slots or progress goes through diffuser, which
 * marks the entity, sends a block update and refreshes the LIBRE and PRET state properties through
 * lisible. The block calls suspendre to hang items, decrocher to take finished ones and viderDans
 * to hand out everything. The NBT methods save and restore both the slots and the counters.
 */
package com.elrodex.block.entity;

import com.elrodex.ElroDex;
import com.elrodex.Lisible;
import com.elrodex.menu.DryerMenu;
import com.morecubic.port1201.Registres;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.items.ItemStackHandler;

public class DryerBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Sizes both the handler and the avancement array; every loop here runs over this same count.
     */
    public static final int PLACES = 4;

    /** Recette de séchage : ce que devient un objet, en combien, en combien de temps, avec quel reste éventuel. */
    public record Sechage(Supplier<Item> resultat, int combien, int duree, Supplier<Item> reste) {
        /**
         * Fixes the count at 1 and the leftover at null, so secher drops nothing beside the dryer
         * for these recipes.
         */
        static Sechage simple(Supplier<Item> resultat, int duree) {
            return new Sechage(resultat, 1, duree, null);
        }
    }

    /**
     * Keyed by Item, so each item has at most one recipe. It is filled on the first call to
     * catalogue() rather than at class load, so the ElroDex get() calls happen only once a lookup
     * is made.
     */
    private static final Map<Item, Sechage> CATALOGUE = new LinkedHashMap<>();

    private static Map<Item, Sechage> catalogue() {
        if (CATALOGUE.isEmpty()) {
            // Durations are tick counts compared with avancement in secher; the POIVRON entry
            // turns one pepper into one PAPRIKA after 600 ticks.
            CATALOGUE.put(ElroDex.POIVRON.get(), Sechage.simple(() -> ElroDex.PAPRIKA.get(), 600));
            CATALOGUE.put(Items.f_42485_, Sechage.simple(() -> ElroDex.JAMBON_SEC.get(), 1200));
            CATALOGUE.put(ElroDex.CHORIZO_CRU.get(), Sechage.simple(() -> ElroDex.CHORIZO.get(), 2400));
            // The only entry with a count and a leftover: after 1800 ticks the slot becomes 3
            // MOZZARELLA and one Items.f_42446_ is dropped.
            CATALOGUE.put(Items.f_42455_, new Sechage(() -> ElroDex.MOZZARELLA.get(), 3, 1800, () -> Items.f_42446_));
        }
        return CATALOGUE;
    }

    /** La recette appliquée à un objet, ou {@code null} s'il ne se sèche pas. */
    public static Sechage sechageDe(ItemStack pile) {
        // An empty stack yields null without consulting the map. Otherwise only the stack's item
        // is looked up, so its count plays no part.
        return pile.m_41619_() ? null : catalogue().get(pile.m_41720_());
    }

    /**
     * The one-item limit and the recipe check apply to insertItem. secher's setStackInSlot does
     * not go through isItemValid, which is how a finished product with no recipe can end up in a
     * slot.
     */
    private final ItemStackHandler objets = new ItemStackHandler(PLACES) {
        @Override public int getSlotLimit(int place) { return 1; }

        @Override
        public boolean isItemValid(int place, ItemStack pile) {
            return sechageDe(pile) != null;
        }

        // Every content change, including secher's own replacement and each extraction, restarts
        // that slot's counter at 0 and broadcasts.
        @Override protected void onContentsChanged(int place) { avancement[place] = 0; diffuser(); }
    };

    /** Avancement du séchage, compté en ticks, par place. */
    private final int[] avancement = new int[PLACES];

    public DryerBlockEntity(BlockPos pos, BlockState state) {
        super(ElroDex.DRYER_BE.get(), pos, state);
    }

    public ItemStackHandler objets() { return objets; }

    public int avancement(int place) { return avancement[place]; }

    public int duree(int place) {
        Sechage sechage = sechageDe(objets.getStackInSlot(place));
        // Gives 0 for an empty slot or one holding a finished product, the same slots where secher
        // keeps avancement at 0.
        return sechage == null ? 0 : sechage.duree();
    }

    // ==================== Tick ====================

    public static void tick(Level level, BlockPos pos, BlockState state, DryerBlockEntity moi) {
        // Returning when m_5776_ is true keeps drying to one side; clients learn of progress
        // through diffuser's update.
        if (level.m_5776_()) return;
        moi.secher();
    }

    private void secher() {
        // Collects changes across all slots so diffuser runs at most once per tick.
        boolean change = false;
        for (int place = 0; place < PLACES; place++) {
            ItemStack pile = objets.getStackInSlot(place);
            Sechage sechage = sechageDe(pile);
            if (sechage == null) {
                // Clears a leftover counter only when it is nonzero, so an idle dryer does not
                // broadcast every tick.
                if (avancement[place] != 0) { avancement[place] = 0; change = true; }
                continue;
            }
            // Any slot with a recipe counts as a change, so diffuser runs every tick while
            // something is drying.
            avancement[place]++;
            change = true;
            // For a 600-tick recipe the counter reaches 600 on the 600th tick, is reset, and the
            // slot is replaced. That replacement also fires onContentsChanged.
            if (avancement[place] >= sechage.duree()) {
                avancement[place] = 0;
                objets.setStackInSlot(place, new ItemStack(sechage.resultat().get(), sechage.combien()));
                // The leftover spawns at the block's centre, 0.2 above its base, and only when the
                // entity has a level.
                if (sechage.reste() != null && f_58857_ != null) {
                    Containers.m_18992_(f_58857_,
                            f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.2, f_58858_.m_123343_() + 0.5,
                            new ItemStack(sechage.reste().get()));
                }
            }
        }
        if (change) diffuser();
    }

    // ==================== Interface pour le bloc ====================

    /** Tout ce qui est suspendu ressort, place par place. */
    public void viderDans(Consumer<ItemStack> sortie) {
        for (int place = 0; place < PLACES; place++) {
            ItemStack pile = objets.getStackInSlot(place);
            // Stacks are passed as returned by getStackInSlot; the slots themselves are not
            // emptied here.
            if (!pile.m_41619_()) sortie.accept(pile);
        }
    }

    private void diffuser() {
        m_6596_();
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            // The block update is sent only where m_5776_ is false, whereas the entity is marked
            // and lisible runs on either side.
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
        lisible();
    }

    /**
     * Accroche un exemplaire de l'objet tenu sur la première place libre,
     * et le retire de la main si {@code consommer}.
     */
    public boolean suspendre(ItemStack tenu, boolean consommer) {
        for (int place = 0; place < PLACES; place++) {
            if (objets.getStackInSlot(place).m_41619_()
                    && objets.insertItem(place, tenu.m_255036_(1), false).m_41619_()) {
                if (consommer) tenu.m_41774_(1);
                return true;
            }
        }
        return false;
    }

    /** Retire et rend les objets déjà séchés (ceux qui n'ont plus de recette). */
    public List<ItemStack> decrocher() {
        List<ItemStack> r = new ArrayList<>();
        for (int place = 0; place < PLACES; place++) {
            ItemStack pile = objets.getStackInSlot(place);
            // Only slots whose item has no recipe are taken, so items still drying stay hung.
            if (!pile.m_41619_() && sechageDe(pile) == null) {
                r.add(objets.extractItem(place, pile.m_41613_(), false));
            }
        }
        return r;
    }

    private void lisible() {
        // Returns early when the block state does not carry Lisible.LIBRE.
        if (!m_58900_().m_61138_(Lisible.LIBRE)) return;
        // With one slot drying, one finished and two empty, both libre and pret come out true.
        boolean libre = false, pret = false;
        for (int place = 0; place < PLACES; place++) {
            ItemStack pile = objets.getStackInSlot(place);
            libre |= pile.m_41619_();
            pret |= !pile.m_41619_() && sechageDe(pile) == null;
        }
        Lisible.montrer(this, m_58900_().m_61124_(Lisible.LIBRE, libre).m_61124_(Lisible.PRET, pret));
    }

    // ==================== Sérialisation ====================

    @Override
    public void m_142466_(CompoundTag tag) {
        Registres.acces();
        super.m_142466_(tag);
        objets.deserializeNBT(tag.m_128469_("objets"));
        int[] lu = tag.m_128465_("avancement");
        for (int place = 0; place < PLACES; place++) {
            // Slots past the stored array's length start at 0, so a shorter or missing array still
            // loads.
            avancement[place] = place < lu.length ? lu[place] : 0;
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        Registres.acces();
        super.m_183515_(tag);
        tag.m_128365_("objets", objets.serializeNBT());
        // The clone keeps the saved tag from sharing the live counter array.
        tag.m_128385_("avancement", avancement.clone());
    }

    @Override
    public CompoundTag m_5995_() {
        Registres.acces();
        CompoundTag tag = super.m_5995_();
        // Reuses the save routine so the update tag carries both the slots and the counters.
        m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    // ==================== Menu ====================

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.morefood_pizza.sechoir");
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventaire, Player joueur) {
        return new DryerMenu(id, inventaire, this);
    }
}
