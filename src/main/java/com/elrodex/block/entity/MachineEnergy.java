package com.elrodex.block.entity;

import net.neoforged.neoforge.energy.EnergyStorage;

/**
 * Le stockage d'énergie (FE) du petrin et du moulin.
 *
 * <p>On refuse l'export : une machine ne recrache pas de courant.
 */
public class MachineEnergy extends EnergyStorage {

	private final Runnable quandChange;

	public MachineEnergy(int capacite, Runnable quandChange) {
		// maxReceive = 1/10 de la capacité, aucun export.
		super(capacite, capacite / 10, 0, 0);
		this.quandChange = quandChange;
	}

	/** Fixe la charge au chargement du monde, sans prévenir {@code quandChange}. */
	public void poser(int valeur) {
		// Clamps a saved value into 0..capacity.
		this.energy = Math.max(0, Math.min(valeur, capacity));
	}

	/**
	 * Consomme l'énergie d'un tic de travail.
	 *
	 * @return {@code true} si la machine avait assez de courant pour travailler ce tic-là
	 */
	public boolean consommer(int combien) {
		if (combien <= 0) {
			return true;
		}
		if (this.energy < combien) {
			return false;
		}
		this.energy -= combien;
		quandChange.run();
		return true;
	}

	/** Ce qu'il faut pour <em>commencer</em> un tic — sans rien retirer. */
	public boolean hasEnough(int combien) {
		return this.energy >= combien;
	}

	@Override
	public int receiveEnergy(int propose, boolean simulation) {
		int recu = super.receiveEnergy(propose, simulation);
		// Simulated or refused transfers do not fire the callback.
		if (recu > 0 && !simulation) {
			quandChange.run();
		}
		return recu;
	}
}
