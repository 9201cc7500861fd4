package com.elrodex.block.entity;

import com.elrodex.ElroDex;
import com.elrodex.menu.MillMenu;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * Le moulin à farine : il transforme du <b>blé</b> en <b>farine</b> et en <b>levure</b>.
 *
 * <p>Une tournée consomme <b>2 blés</b> et rapporte <b>2 farines + 1 levure</b>. Tant
 * que le tour n'est pas fini, le blé reste dans sa place.
 *
 * <p>Il marche de <b>deux façons</b> :
 * <ul>
 *   <li><b>À la redstone seule</b> : lent et gratuit, dès qu'un bloc voisin lui
 *       envoie un signal.</li>
 *   <li><b>Au courant</b> : plus rapide, et ça mange du FE à chaque tic.</li>
 * </ul>
 * Si les deux sont branchés en même temps le courant gagne, parce qu'il est plus rapide.
 */
public class MillBlockEntity extends BlockEntity implements MenuProvider {

	/** Places des objets. */
	public static final int BLE = 0;
	public static final int FARINE = 1;
	public static final int LEVURE = 2;
	public static final int PLACES = 3;

	/** Ce que rapporte une tournée. */
	public static final int BLE_PAR_TOURNEE = 2;
	public static final int FARINE_PAR_TOURNEE = 2;
	public static final int LEVURE_PAR_TOURNEE = 1;

	/** Durée d'une tournée à la redstone seule. */
	public static final int DUREE_REDSTONE = 200;
	/** Durée d'une tournée au courant (plus rapide). */
	public static final int DUREE_COURANT = 80;
	/** Courant absorbé par tic de travail : 80 tics × 16 FE = 1280 FE la tournée. */
	public static final int FE_PAR_TICK = 16;
	/** Réservoir interne, de quoi faire ~6 tournées avant d'être à sec. */
	public static final int CAPACITE_FE = 8000;

	private final ItemStackHandler objets = new ItemStackHandler(PLACES) {
		@Override
		public boolean isItemValid(int place, ItemStack pile) {
			// Seul le blé entre ; farine et levure n'entrent jamais.
			return place == BLE && pile.is(Items.WHEAT);
		}

		@Override
		protected void onContentsChanged(int place) {
			diffuser();
		}
	};

	/**
	 * Every accepted or consumed FE marks the block dirty and resyncs the client.
	 */
	private final MachineEnergy energie = new MachineEnergy(CAPACITE_FE, this::diffuser);

	/** Tours déjà faits sur la tournée en cours. */
	private int avancement = 0;
	/**
	 * Nombre de tours que compte la tournée en cours. Fixé au début de la tournée
	 * selon la source d'énergie, et <b>remis à l'échelle</b> si la source change en
	 * cours de route (brancher du courant doit lancer la tournée au courant, pas
	 * finir les 200 tours que la redstone avait entamés).
	 */
	private int duree = 0;

	public MillBlockEntity(BlockPos pos, BlockState state) {
		super(ElroDex.MILL_BE.get(), pos, state);
	}

	// --- Accès ---

	public ItemStackHandler objets() {
		return objets;
	}

	/** Tours faits sur la tournée en cours. */
	public int avancement() {
		return avancement;
	}

	/** Nombre de tours de la tournée en cours — dépend de l'énergie utilisée. */
	public int duree() {
		return duree;
	}

	public MachineEnergy energie() {
		return energie;
	}

	/** Courant stocké, FE. */
	public int courantStocke() {
		return energie.getEnergyStored();
	}

	// --- Le travail ---

	public static void tick(Level level, BlockPos pos, BlockState state, MillBlockEntity moi) {
		if (level.isClientSide()) {
			return;
		}
		moi.moudre(level, pos);
	}

	private void moudre(Level level, BlockPos pos) {
		// Impossible ? (pas assez de blé, ou l'une des deux places ne peut plus rien recevoir)
		// On remet l'avancement à zéro : sinon une vieille tournée interrompue se terminerait
		// toute seule plus tard, avec le timing de l'ancienne source d'énergie.
		if (!peutMoudre()) {
			if (avancement != 0 || duree != 0) {
				avancement = 0;
				duree = 0;
				diffuser();
			}
			return;
		}

		// Checked before drawing. Below 16 FE the tournée falls back to redstone if there is a
		// signal, and otherwise waits.
		boolean auCourant = energie.hasEnough(FE_PAR_TICK);
		boolean aLaRedstone = level.hasNeighborSignal(pos);
		// Without power or a signal the tick is skipped, but avancement and duree are kept.
		if (!auCourant && !aLaRedstone) {
			return;
		}

		// Le courant est prioritaire.
		int voulue = auCourant ? DUREE_COURANT : DUREE_REDSTONE;
		if (duree != voulue) {
			// Changement de source en cours : on <b>remet à l'échelle</b> l'avancement,
			// pour garder le même pourcentage de la tournée.
			avancement = duree == 0 ? 0 : avancement * voulue / duree;
			duree = voulue;
		}

		if (auCourant) {
			energie.consommer(FE_PAR_TICK);
		}

		avancement++;
		if (avancement >= duree) {
			// Reset before tournee, so the diffuser calls fired by the extraction already send a
			// progress of 0.
			avancement = 0;
			tournee();
		}
		diffuser();
	}

	private boolean peutMoudre() {
		if (objets.getStackInSlot(BLE).getCount() < BLE_PAR_TOURNEE) {
			return false;
		}
		// Chaque place de sortie doit accepter ce qui sera posé dessus.
		return tientEncore(FARINE, ElroDex.FARINE.get(), FARINE_PAR_TOURNEE)
				&& tientEncore(LEVURE, ElroDex.LEVURE.get(), LEVURE_PAR_TOURNEE);
	}

	private boolean tientEncore(int place, Item attendu, int combien) {
		ItemStack pile = objets.getStackInSlot(place);
		if (pile.isEmpty()) {
			return true;
		}
		// The whole tournée must fit. With 63 flour, 63 + 2 = 65 is over a 64 stack, so milling
		// stops rather than overflow.
		return pile.is(attendu) && pile.getCount() + combien <= pile.getMaxStackSize();
	}

	/** Une tournée : ôter le blé, poser la farine et la levure. */
	private void tournee() {
		objets.extractItem(BLE, BLE_PAR_TOURNEE, false);
		poser(FARINE, ElroDex.FARINE.get(), FARINE_PAR_TOURNEE);
		poser(LEVURE, ElroDex.LEVURE.get(), LEVURE_PAR_TOURNEE);
	}

	private void poser(int place, Item quoi, int combien) {
		ItemStack pile = objets.getStackInSlot(place);
		if (pile.isEmpty()) {
			// setStackInSlot fires onContentsChanged, so this path resyncs on its own.
			objets.setStackInSlot(place, new ItemStack(quoi, combien));
		} else {
			// The stack is grown in place, with no onContentsChanged. The diffuser() at the end of
			// moudre sends it.
			pile.grow(combien);
		}
	}

	/** Passe chaque pile non vide du moulin à {@code sortie}. */
	public void viderDans(Consumer<ItemStack> sortie) {
		// The live stacks are passed on, and the slots are not emptied here.
		for (int place = 0; place < PLACES; place++) {
			ItemStack pile = objets.getStackInSlot(place);
			if (!pile.isEmpty()) {
				sortie.accept(pile);
			}
		}
	}

	// --- Synchronisation et sauvegarde ---

	private void diffuser() {
		setChanged();
		// level is null during loading, and only the server sends block updates.
		if (level != null && !level.isClientSide()) {
			level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
		}
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registres) {
		super.loadAdditional(tag, registres);
		this.objets.deserializeNBT(registres, tag.getCompound("objets"));
		// Clamped to 0..capacity, with no callback during load.
		this.energie.poser(tag.getInt("courant"));
		this.avancement = tag.getInt("avancement");
		this.duree = tag.getInt("duree");
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registres) {
		super.saveAdditional(tag, registres);
		tag.put("objets", this.objets.serializeNBT(registres));
		tag.putInt("courant", this.energie.getEnergyStored());
		tag.putInt("avancement", this.avancement);
		tag.putInt("duree", this.duree);
	}

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider registres) {
		CompoundTag tag = super.getUpdateTag(registres);
		// Same format as the save, so the client menu gets items, charge and progress.
		saveAdditional(tag, registres);
		return tag;
	}

	@Override
	public Packet<ClientGamePacketListener> getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.create(this);
	}

	// --- Menu ---

	@Override
	public Component getDisplayName() {
		return Component.translatable("container.morefood_pizza.moulin");
	}

	@Override
	public AbstractContainerMenu createMenu(int id, Inventory inventaire, Player joueur) {
		return new MillMenu(id, inventaire, this);
	}
}
