package com.elrodex.block.entity;

import com.elrodex.ElroDex;
import com.elrodex.Lisible;
import com.elrodex.block.PizzaOvenBlock;
import com.elrodex.kitchen.Composition;
import com.elrodex.kitchen.PizzaComponents;
import com.elrodex.menu.PizzaOvenMenu;
import com.morecubic.port1201.Recettes;
import com.morecubic.port1201.Registres;
import com.morecubic.port1201.SingleRecipeInput;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Le four à bois : PLACES places de cuisson, un réservoir de bois et un feu. Une pizza crue
 * y cuit en CUISSON ticks, une pizza cuite y brûle en BRULURE ticks ; les objets du tag
 * 'four_a_bois' y passent par leur recette de cuisson au four.
 */
public class PizzaOvenBlockEntity extends BlockEntity implements MenuProvider {

    /** Les objets, hors pizzas, que ce four sait cuire. */
    public static final TagKey<Item> FOUR_A_BOIS =
            ItemTags.create(new ResourceLocation("morefood", "four_a_bois"));

    /**
     * Number of cooking places. The arrays places, avancement and dejaCuit all depend on it, but
     * the initialiser of places lists exactly two entries, so changing this value means changing
     * that initialiser too.
     */
    public static final int PLACES = 2;

    /** Ticks de cuisson d'une pizza crue : 200 (10 secondes). */
    public static final int CUISSON = 200;
    /** Ticks avant de brûler : 300 (15 secondes). */
    public static final int BRULURE = 300;
    /** Ticks de feu par bûche : 600 (30 secondes). */
    public static final int TICKS_PAR_BUCHE = 600;
    public static final int SECOND_TAS = 8;
    /** Période, en ticks, de la diffusion d'une cuisson en cours. */
    private static final int ENVOI = 10;

    /** Le réservoir de bois du four. */
    private final ItemStackHandler bois = new ItemStackHandler(1) {
        @Override
        public boolean isItemValid(int place, ItemStack pile) {
            return pile.getBurnTime(null) > 0; // que du carburant dans le four
        }

        @Override
        protected void onContentsChanged(int place) {
            diffuser(); // le blockstate du four change quand le bois s'épuise ou se remplit
        }
    };

    /** Les pizzas en cuisson (vide s'il n'y en a pas). */
    private final ItemStack[] places = {ItemStack.f_41583_, ItemStack.f_41583_};
    /** Le temps de cuisson écoulé de chaque pizza, en ticks. */
    private final int[] avancement = new int[PLACES];
    /** Chaque objet (hors pizza) est-il déjà passé au feu ? Pour savoir quand le brûler. */
    private final boolean[] dejaCuit = new boolean[PLACES];
    /** Les ticks de feu restants. 0 = éteint. */
    private int feu = 0;
    /** Les objets des anciennes pierres, à rendre dans le monde au chargement. */
    private final List<ItemStack> aRendre = new ArrayList<>();
    /** L'instant (ticks monde) du dernier bloc-update reçu, côté client. */
    private long recu;

    public PizzaOvenBlockEntity(BlockPos pos, BlockState state) {
        super(ElroDex.PIZZA_OVEN_BE.get(), pos, state);
    }

    public ItemStackHandler bois() {
        return bois;
    }

    public int feu() {
        return feu;
    }

    public boolean allume() {
        return feu > 0;
    }

    /** Le nombre de bûches qu'il reste au réservoir. */
    public int reserve() {
        return bois.getStackInSlot(0).m_41613_();
    }

    /** La pizza de cette place, ou vide. */
    public ItemStack pizza(int place) {
        return places[place];
    }

    public boolean libre(int place) {
        return places[place].m_41619_();
    }

    /** Le temps de cuisson écoulé de cette place, en ticks. */
    public int avancement(int place) {
        return avancement[place];
    }

    /** L'instant du dernier bloc-update reçu côté client. {@code 0} = jamais reçu. */
    public long recu() {
        return recu;
    }

    /** Le temps requis au four pour cette pile, ou null si ce n'est pas une pizza : une pizza
     *  crue cuit en CUISSON ticks, une pizza cuite brûle en BRULURE ticks. */
    public static Integer etape(ItemStack pile) {
        if (pile.m_41619_()) return null;
        if (pile.m_150930_(ElroDex.PIZZA_CRUE.get())) return CUISSON;
        if (pile.m_150930_(ElroDex.PIZZA.get())) return BRULURE;
        return null;
    }

    /** L'objectif de cuisson de cette place, ou null si elle n'a rien à cuire. */
    private Integer but(int place) {
        ItemStack pile = places[place];
        Integer pizza = etape(pile);
        if (pizza != null) return pizza;
        // A non-pizza counts only while it is in the tag or already cooked: once smelted, its
        // result may fall outside the tag, and dejaCuit keeps it on the way to burning. The first
        // pass takes CUISSON (200) ticks and the second takes BRULURE (300).
        if (pile.m_41619_() || !(dejaCuit[place] || pile.m_204117_(FOUR_A_BOIS))) return null;
        return dejaCuit[place] ? BRULURE : CUISSON;
    }

    /** Une pile que ce four sait cuire : une pizza, ou un objet du tag four_a_bois. */
    public static boolean enfournable(ItemStack pile) {
        // && binds tighter than ||, so this reads: a pizza, or (a non-empty pile that is in the
        // tag).
        return etape(pile) != null || !pile.m_41619_() && pile.m_204117_(FOUR_A_BOIS);
    }

    /** L'objet de cette place est-il déjà passé au feu ? */
    public boolean cuit(int place) {
        return dejaCuit[place];
    }

    /** Met une pile sur une place libre, si le four sait la cuire : une pizza y entre seule,
     *  un autre objet y entre en entier. */
    public boolean enfourner(int place, ItemStack pizza) {
        if (!libre(place) || !enfournable(pizza)) return false;
        places[place] = etape(pizza) != null ? pizza.m_255036_(1) : pizza.m_41777_();
        // Progress and the cooked flag restart from zero, so nothing from the previous item
        // carries over to the new one.
        avancement[place] = 0;
        dejaCuit[place] = false;
        diffuser();
        return true;
    }

    /** Sort la pizza d'une place, laissant la place libre pour en cuire une autre. */
    public ItemStack sortir(int place) {
        // Whatever is on the place comes out, even mid-cook. Its progress is dropped, and a free
        // place just gives back what it holds.
        ItemStack pizza = places[place];
        places[place] = ItemStack.f_41583_;
        avancement[place] = 0;
        dejaCuit[place] = false;
        diffuser();
        return pizza;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, PizzaOvenBlockEntity moi) {
        // The cast below holds only past this check, and chauffer is the server-side tick.
        if (level.m_5776_()) return;
        moi.chauffer((ServerLevel) level);
    }

    /** Un tick du four côté serveur : le feu consomme le bois, chaque place avance sa cuisson. */
    private void chauffer(ServerLevel niveau) {
        // Lit state before this tick; lighting up or going out below forces a full diffuser
        // instead of a plain save.
        boolean allumeAvant = feu > 0;
        boolean change = false;
        // The tick that brings feu to 0 cooks nothing, and the next tick takes a new log. Each log
        // gives 600 cooking ticks, enough for three raw pizzas per place.
        if (feu > 0) {
            feu -= 1;
        } else if (!bois.getStackInSlot(0).m_41619_()) {
            // Every fuel piece gives TICKS_PAR_BUCHE, whatever its own burn time; burn time only
            // decides what enters the reservoir. The extraction also triggers onContentsChanged.
            bois.extractItem(0, 1, false); // une bûche par flambée
            feu = TICKS_PAR_BUCHE;
            change = true;
        }
        boolean cuit = false;
        if (feu > 0) {
            for (int place = 0; place < PLACES; place++) {
                var but = but(place);
                if (but == null) continue;
                cuit = true;
                // Progress only moves while lit; with the fire out it holds its value.
                avancement[place]++;
                // Reaching the target resets progress. A raw pizza turns cooked after 200 lit
                // ticks and is gone after another 300, so 500 ticks from raw to empty.
                if (avancement[place] >= but) {
                    avancement[place] = 0;
                    // crue is true for a raw pizza, or for a non-pizza not yet cooked. False means
                    // this step burns the item, which picks the burn effect.
                    boolean pizza = etape(places[place]) != null, crue = pizza
                            ? places[place].m_150930_(ElroDex.PIZZA_CRUE.get()) : !dejaCuit[place];
                    if (pizza) places[place] = suite(places[place]);
                    else {
                        // First target: the item is smelted. Without a recipe it comes out empty
                        // and dejaCuit stays false, leaving the place free. Second target: the
                        // cooked item is removed.
                        places[place] = crue ? auFour(niveau, places[place]) : ItemStack.f_41583_;
                        dejaCuit[place] = crue && !places[place].m_41619_();
                    }
                    effet(niveau, place, crue);
                    change = true;
                }
            }
        }
        // Sans changement de place ni de feu, on ne fait qu'enregistrer ; une cuisson en cours
        // ne se diffuse qu'une fois par période ENVOI.
        if (!change && allumeAvant == feu > 0 && (!cuit || niveau.m_46467_() % ENVOI != 0L)) m_6596_();
        else diffuser();      // changement de feu ou de place : on prévient tous les clients
    }

    /** Le palier suivant d'une pizza : la crue sort cuite avec sa composition, la cuite brûle (vide). */
    private static ItemStack suite(ItemStack pile) {
        // Anything other than a raw pizza reaches this point as a cooked pizza, which burns to
        // nothing.
        if (!pile.m_150930_(ElroDex.PIZZA_CRUE.get())) return ItemStack.f_41583_;
        // The raw pizza's composition is carried over to the cooked pizza.
        Composition composition = PizzaComponents.compositionDe(pile);
        ItemStack cuite = new ItemStack(ElroDex.PIZZA.get());
        PizzaComponents.poser(cuite, composition);
        return cuite;
    }

    /** La cuisson au four (smelting) d'une pile d'items ; le résultat suit la taille de la pile,
     *  dans la limite d'une pile pleine. Vide sans recette. */
    private static ItemStack auFour(ServerLevel niveau, ItemStack pile) {
        return Recettes.getRecipeFor(niveau.m_7465_(), RecipeType.f_44108_, new SingleRecipeInput(pile), niveau)
                .map(recette -> {
                    ItemStack une = recette.value().m_8043_(niveau.m_9598_());
                    // Recipe output times pile size, capped at a full stack. One per item with a
                    // pile of 5 gives 5; two per item with a pile of 40 gives 80, held to one
                    // stack.
                    return une.m_255036_(Math.min(une.m_41741_(), une.m_41613_() * pile.m_41613_()));
                })
                .orElse(ItemStack.f_41583_);
    }

    /** Particules et son à la place qui vient de cuire, ou de brûler. */
    private void effet(ServerLevel niveau, int place, boolean vientDeCuire) {
        Vec3 ou = PizzaOvenBlock.place(m_58900_(), f_58858_, place);
        if (vientDeCuire) {
            niveau.m_8767_(ParticleTypes.f_123762_, ou.f_82479_, ou.f_82480_ + 0.05, ou.f_82481_, 6, 0.12, 0.02, 0.12,
                    0.005);
            niveau.m_6263_(null, ou.f_82479_, ou.f_82480_, ou.f_82481_, SoundEvents.f_11784_, SoundSource.BLOCKS, 0.8F,
                    1.1F);
        } else {
            niveau.m_8767_(ParticleTypes.f_123755_, ou.f_82479_, ou.f_82480_ + 0.1, ou.f_82481_, 14, 0.15, 0.05, 0.15,
                    0.01);
            niveau.m_6263_(null, ou.f_82479_, ou.f_82480_, ou.f_82481_, SoundEvents.f_11937_, SoundSource.BLOCKS, 0.6F,
                    0.8F);
        }
    }

    /** Donne à {@code sortie} les objets à rendre, le bois du réservoir et les pizzas des places. */
    public void viderDans(Consumer<ItemStack> sortie) {
        aRendre.forEach(sortie);
        aRendre.clear();
        if (!bois.getStackInSlot(0).m_41619_()) {
            sortie.accept(bois.getStackInSlot(0));
        }
        for (int place = 0; place < PLACES; place++) {
            if (!places[place].m_41619_()) {
                sortie.accept(places[place]);
                places[place] = ItemStack.f_41583_;
            }
        }
    }

    /** Au chargement côté serveur, fait tomber au-dessus du four les objets à rendre. */
    @Override
    public void onLoad() {
        super.onLoad();
        // Runs on the server and only with something to return. The work is deferred to the server
        // executor.
        if (f_58857_ != null && !f_58857_.m_5776_() && !aRendre.isEmpty() && f_58857_.m_7654_() != null) {
            f_58857_.m_7654_().execute(() -> {
                // By the time the task runs, another entity may stand at this position; items drop
                // only if this one is still there.
                if (f_58857_.m_7702_(f_58858_) == this) {
                    aRendre.forEach(pile -> Block.m_49840_(f_58857_, f_58858_.m_7494_(), pile));
                    aRendre.clear();
                    m_6596_();
                }
            });
        }
    }

    /** Enregistre, prévient les clients et met à jour le blockstate. */
    private void diffuser() {
        m_6596_();
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3); // redessin + sync
        }
        lisible();
    }

    /** Exprime l'état du four dans le blockstate : une place libre, une pizza cuite, du bois
     *  (feu allumé ou réservoir non vide). */
    private void lisible() {
        // Blocks whose state lacks LIBRE keep their state unchanged.
        if (!m_58900_().m_61138_(Lisible.LIBRE)) return;
        boolean libre = false, cuite = false;
        for (int p = 0; p < PLACES; p++) {
            // libre is true if any place is empty, and cuite is true if any place holds a cooked
            // pizza.
            libre |= places[p].m_41619_();
            cuite |= places[p].m_150930_(ElroDex.PIZZA.get());
        }
        Lisible.montrer(this, m_58900_()
                .m_61124_(Lisible.LIBRE, libre)
                .m_61124_(Lisible.CUITE, cuite)
                .m_61124_(Lisible.BOIS, feu > 0 || !bois.getStackInSlot(0).m_41619_()));
    }

    // ===== Persistance des places et du feu.

    private void ecrire(CompoundTag tag, HolderLookup.Provider registres) {
        tag.m_128365_("bois", bois.serializeNBT());
        tag.m_128405_("feu", feu);
        // One compound per place, always PLACES long. The pizza key is omitted for an empty place,
        // which reads back as empty.
        ListTag liste = new ListTag();
        for (int place = 0; place < PLACES; place++) {
            CompoundTag une = new CompoundTag();
            if (!places[place].m_41619_()) une.m_128365_("pizza", places[place].m_41739_(new CompoundTag()));
            une.m_128405_("avancement", avancement[place]);
            une.m_128379_("cuit", dejaCuit[place]);
            liste.add(une);
        }
        tag.m_128365_("sole", liste);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        HolderLookup.Provider registres = Registres.acces();
        super.m_183515_(tag);
        ecrire(tag, registres);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        Registres.acces();
        super.m_142466_(tag);
        bois.deserializeNBT(tag.m_128469_("bois"));
        feu = tag.m_128451_("feu");
        // 10 is the compound tag type, so entries of any other type are not read.
        ListTag liste = tag.m_128437_("sole", 10);
        for (int place = 0; place < PLACES; place++) {
            // A shorter list gives the missing places an empty pizza, zero progress and not
            // cooked.
            CompoundTag une = place < liste.size() ? liste.m_128728_(place) : new CompoundTag();
            places[place] = une.m_128441_("pizza")
                    ? ItemStack.m_41712_(une.m_128469_("pizza")) : ItemStack.f_41583_;
            avancement[place] = une.m_128451_("avancement");
            dejaCuit[place] = une.m_128471_("cuit");
        }
        // Set only on the client, where a load comes from a block update; it stays 0 until one
        // arrives.
        if (f_58857_ != null && f_58857_.m_5776_()) {
            recu = f_58857_.m_46467_();
        }
        // Les anciennes pierres : leurs objets sont rendus dans le monde au chargement.
        ListTag perdues = tag.m_128437_("pierres", 10);
        // Each old entry holds a "places" inventory read into four slots. Only non-empty copies
        // are queued, and ecrire never writes "pierres" back.
        for (int i = 0; i < perdues.size(); i++) {
            ItemStackHandler sauvees = new ItemStackHandler(4);
            sauvees.deserializeNBT(perdues.m_128728_(i).m_128469_("places"));
            for (int slot = 0; slot < sauvees.getSlots(); slot++) {
                if (!sauvees.getStackInSlot(slot).m_41619_()) {
                    aRendre.add(sauvees.getStackInSlot(slot).m_41777_());
                }
            }
        }
    }

    @Override
    public CompoundTag m_5995_() {
        HolderLookup.Provider registres = Registres.acces();
        CompoundTag tag = super.m_5995_();
        // The update tag carries the same places and fire as the save, so clients can show
        // progress.
        ecrire(tag, registres);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    // ===== MenuProvider

    public Component m_5446_() {
        return Component.m_237115_("container.morefood_pizza.pizza_oven");
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventaire, Player joueur) {
        return new PizzaOvenMenu(id, inventaire, this);
    }

    @Override
    public AABB getRenderBoundingBox() {
        // Reaches past the block so the rendering stays visible. A block at (10,64,10) gives the
        // box (9,64,9) to (13,67,13).
        BlockPos ou = m_58899_();
        return new AABB(ou.m_123341_() - 1, ou.m_123342_(), ou.m_123343_() - 1,
                ou.m_123341_() + 3, ou.m_123342_() + 3, ou.m_123343_() + 3);
    }
}
