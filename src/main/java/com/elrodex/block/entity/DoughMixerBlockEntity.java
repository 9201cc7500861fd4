package com.elrodex.block.entity;

import com.elrodex.ElroDex;
import com.elrodex.menu.DoughMixerMenu;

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
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * <b>Le pétrin</b> : il transforme <b>2 farine</b> + <b>1 levure</b> en <b>1 pâte</b>.
 *
 * <p><b>Énergie et redstone sont alternatives, pas cumulées</b>. Au courant, le pétrin
 * va vite mais consomme du FE à chaque tic ; sans courant mais avec un signal redstone,
 * il fait la même fournée plus lentement et gratuitement. Si les deux sont là, le
 * courant l'emporte.
 */
public class DoughMixerBlockEntity extends BlockEntity implements MenuProvider {

	/** Places des objets. */
	public static final int FARINE = 0;
	public static final int LEVURE = 1;
	public static final int SORTIE = 2;
	public static final int PLACES = 3;

	/** 2 farine et 1 levure font une pâte. */
	public static final int FARINE_PAR_PATE = 2;
	public static final int LEVURE_PAR_PATE = 1;

	/** Durée d'une fournée à la redstone seule. */
	public static final int DUREE_REDSTONE = 220;
	/** Durée d'une fournée au courant (plus rapide). */
	public static final int DUREE_COURANT = 70;
	/** Courant absorbé par le petrin à chaque tic tournant. */
	public static final int FE_PAR_TICK = 20;
	/** Réservoir du petrin. */
	public static final int CAPACITE_FE = 8000;

	private final ItemStackHandler objets = new ItemStackHandler(PLACES) {
		@Override
		public boolean isItemValid(int place, ItemStack pile) {
			// Only flour enters the flour place and only yeast the yeast place; nothing enters the output.
			return place == FARINE ? pile.is(ElroDex.FARINE.get())
					: place == LEVURE && pile.is(ElroDex.LEVURE.get());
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

	/** Tours déjà faits sur la fournée en cours. */
	private int avancement = 0;
	/** Nombre de tours que compte la fournée en cours — dépend de l'énergie. */
	private int duree = 0;

	public DoughMixerBlockEntity(BlockPos pos, BlockState state) {
		super(ElroDex.DOUGH_MIXER_BE.get(), pos, state);
	}

	// --- Accès ---

	public ItemStackHandler objets() {
		return objets;
	}

	public MachineEnergy energie() {
		return energie;
	}

	public int avancement() {
		return avancement;
	}

	public int duree() {
		return duree;
	}

	/** Courant stocké, en FE. */
	public int courantStocke() {
		return energie.getEnergyStored();
	}

	// --- Le travail ---

	public static void tick(Level level, BlockPos pos, BlockState state, DoughMixerBlockEntity moi) {
		if (level.isClientSide()) {
			// The client only shows what arrives through the update packet.
			return;
		}
		moi.travailler(level, pos);
	}

	/**
	 * Une fournée = un pétrissage de plusieurs tours. Chaque tour dure le même temps
	 * quelle que soit la source d'énergie : ce qui change, c'est le nombre de tours.
	 */
	private void travailler(Level level, BlockPos pos) {
		// Missing flour, missing yeast or a full output discards the progress, and the next batch
		// starts from zero.
		if (!peutPetrir()) {
			// Rien à faire ou place manquante : la fournée en cours est remise à zéro.
			if (avancement != 0 || duree != 0) {
				avancement = 0;
				duree = 0;
				diffuser();
			}
			return;
		}

		// Power is checked before anything is drawn. If the store drops below 20 FE mid-batch, the
		// batch carries on under redstone when there is a signal, and otherwise it pauses.
		boolean auCourant = energie.hasEnough(FE_PAR_TICK);
		boolean aLaRedstone = level.hasNeighborSignal(pos);
		// With neither source the tick is skipped but avancement is kept, so the batch resumes
		// where it stopped.
		if (!auCourant && !aLaRedstone) {
			return;
		}

		int voulue = auCourant ? DUREE_COURANT : DUREE_REDSTONE;
		if (duree != voulue) {
			// La source a changé en cours de fournée : on garde le même pourcentage, pas
			// le même nombre de tours (2 tours sur 220, c'est pas pareil que sur 70).
			avancement = duree == 0 ? 0 : avancement * voulue / duree;
			duree = voulue;
		}

		if (auCourant) {
			energie.consommer(FE_PAR_TICK);
		}
		avancement++;

		// Greater-or-equal rather than equal, so a loaded avancement already at or past duree
		// still finishes the batch.
		if (avancement >= duree) {
			petrir();
			avancement = 0;
		}
		diffuser();
	}

	private boolean peutPetrir() {
		ItemStack farine = objets.getStackInSlot(FARINE);
		ItemStack levure = objets.getStackInSlot(LEVURE);
		if (farine.getCount() < FARINE_PAR_PATE || levure.getCount() < LEVURE_PAR_PATE) {
			return false;
		}
		ItemStack sortie = objets.getStackInSlot(SORTIE);
		if (sortie.isEmpty()) {
			return true;
		}
		// The output must already hold dough with room for at least one more.
		return sortie.is(ElroDex.PATE.get()) && sortie.getCount() < sortie.getMaxStackSize();
	}

	private void petrir() {
		objets.extractItem(FARINE, FARINE_PAR_PATE, false);
		objets.extractItem(LEVURE, LEVURE_PAR_PATE, false);

		ItemStack sortie = objets.getStackInSlot(SORTIE);
		if (sortie.isEmpty()) {
			objets.setStackInSlot(SORTIE, new ItemStack(ElroDex.PATE.get()));
		} else {
			// The stack is grown in place, which does not fire onContentsChanged. The diffuser()
			// call at the end of the tick sends the change.
			sortie.grow(1);
		}
	}

	/** Passe chaque pile non vide du pétrin à {@code sortie}. */
	public void viderDans(Consumer<ItemStack> sortie) {
		// The live stacks are handed over, and the slots are not cleared here.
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
		// level is still null while the block entity is loaded. Only the server sends block
		// updates.
		if (level != null && !level.isClientSide()) {
			level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
		}
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registres) {
		super.loadAdditional(tag, registres);
		this.objets.deserializeNBT(registres, tag.getCompound("objets"));
		// Clamped to 0..capacity, and no diffuser() is triggered while loading.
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
		// Reuses the save format, so the client receives items, charge and progress for the menu.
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
		return Component.translatable("container.morefood_pizza.dough_mixer");
	}

	@Override
	public AbstractContainerMenu createMenu(int id, Inventory inventaire, Player joueur) {
		return new DoughMixerMenu(id, inventaire, this);
	}
}
