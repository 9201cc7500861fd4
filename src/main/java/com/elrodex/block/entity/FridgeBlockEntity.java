/*
 * Holds a 27-slot container that opens as a three-row chest menu and animates its door. On the
 * server, startOpen and stopOpen feed a viewer counter, which plays iron door sounds and sends
 * block event 1 carrying the new viewer count; tickServeur rechecks that count so viewers who left
 * without closing are dropped. On the client, triggerEvent turns that event into an open or shut
 * target for the lid controller, tickClient advances it, and ouverture reads the interpolated
 * openness for rendering.
 */
package com.elrodex.block.entity;

import com.elrodex.ElroDex;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestLidController;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Le réfrigérateur : 27 cases et une porte animée.
 */
public class FridgeBlockEntity extends PizzeriaContainerBlockEntity {

	private static final int PLACES = 27;

	/** L'animation de la porte, déroulée par le côté affichage. */
	private final ChestLidController porte = new ChestLidController();

	private final ContainerOpenersCounter regards = new ContainerOpenersCounter() {
		@Override
		protected void onOpen(Level level, BlockPos pos, BlockState state) {
			bruit(level, pos, SoundEvents.IRON_DOOR_OPEN);
		}

		@Override
		protected void onClose(Level level, BlockPos pos, BlockState state) {
			bruit(level, pos, SoundEvents.IRON_DOOR_CLOSE);
		}

		@Override
		protected void openerCountChanged(Level level, BlockPos pos, BlockState state, int ancien, int nouveau) {
			// Event id 1 with the new count reaches triggerEvent on clients, where any count above
			// zero opens the door and zero shuts it.
			level.blockEvent(pos, state.getBlock(), 1, nouveau);
		}

		// A player counts as a viewer only while their open menu is a ChestMenu wrapping this very
		// block entity; recheckOpeners relies on this test.
		@Override
		protected boolean isOwnContainer(Player joueur) {
			return joueur.containerMenu instanceof ChestMenu menu && menu.getContainer() == FridgeBlockEntity.this;
		}
	};

	public FridgeBlockEntity(BlockPos pos, BlockState state) {
		super(ElroDex.FRIDGE_BE.get(), pos, state, PLACES);
	}

	private void bruit(Level level, BlockPos pos, SoundEvent son) {
		// Volume is 0.4 and pitch falls between 0.9 and 1.0; the null player means the opener
		// hears the sound too.
		level.playSound(null, pos, son, SoundSource.BLOCKS, 0.4F, level.random.nextFloat() * 0.1F + 0.9F);
	}

	// --- Animation de la porte ---

	public static void tickClient(Level level, BlockPos pos, BlockState state, FridgeBlockEntity moi) {
		moi.porte.tickLid();
	}

	public static void tickServeur(Level level, BlockPos pos, BlockState state, FridgeBlockEntity moi) {
		moi.regards.recheckOpeners(level, pos, state);
	}

	/** Ouverture de la porte entre 0 (fermée) et 1 (ouverte), interpolée pour le rendu. */
	public float ouverture(float partialTick) {
		return porte.getOpenness(partialTick);
	}

	@Override
	public boolean triggerEvent(int id, int valeur) {
		// Id 1 matches the event sent by openerCountChanged; other ids go to the parent.
		if (id == 1) {
			porte.shouldBeOpen(valeur > 0);
			return true;
		}
		return super.triggerEvent(id, valeur);
	}

	@Override
	public void startOpen(Player joueur) {
		// Spectators and a removed block entity are not counted, so a spectator opens the fridge
		// without sound or door movement.
		if (!remove && !joueur.isSpectator()) {
			regards.incrementOpeners(joueur, getLevel(), getBlockPos(), getBlockState());
		}
	}

	@Override
	public void stopOpen(Player joueur) {
		if (!remove && !joueur.isSpectator()) {
			regards.decrementOpeners(joueur, getLevel(), getBlockPos(), getBlockState());
		}
	}

	// --- Menu : un coffre à 3 rangées ---

	@Override
	protected Component getDefaultName() {
		return Component.translatable("container.morefood_pizza.fridge");
	}

	@Override
	protected AbstractContainerMenu createMenu(int id, Inventory inventaire) {
		// threeRows expects a 27-slot container, which PLACES provides.
		return ChestMenu.threeRows(id, inventaire, this);
	}
}
