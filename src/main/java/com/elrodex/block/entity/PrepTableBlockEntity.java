package com.elrodex.block.entity;

import com.elrodex.ElroDex;
import com.elrodex.Lisible;
import com.elrodex.kitchen.Composition;
import com.elrodex.kitchen.Garniture;
import com.elrodex.kitchen.PizzaComponents;
import com.morecubic.port1201.Registres;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Table de préparation à deux places : la pâte s'y étale et se garnit, un
 * objet peut y être posé, et une pizza cuite s'y sert part par part.
 */
public class PrepTableBlockEntity extends BlockEntity {
	public static final int ETAPES = 5;
	public static final int SANS_PATE = -1;
	/** Poignées par garniture pour qu'une couche soit pleine. */
	public static final int POIGNEES = 3;
	public static final int PLACES = 2;

	/** Une place de préparation : pâte, garnitures, cuisson et objet posé. */
	public final class Place {
		/** Étapes d'apprêt franchies — {@link #SANS_PATE} quand la place n'a pas de pâte. */
		private int etape = SANS_PATE;
		/** Pizza cuite : plus de garniture possible. */
		private boolean cuite;
		/** Parts restantes quand la pizza est cuite. */
		private int parts;
		/** Poignées déposées par garniture. */
		private final Map<Garniture, Integer> poignees = new EnumMap<>(Garniture.class);
		/** Dernière garniture déposée. */
		@Nullable
		private Garniture entamee;
		/** L'objet posé sur la place. */
		private ItemStack objet = ItemStack.f_41583_;
		/** Heure du monde, côté client, au dernier changement d'étape. */
		private long changement = Long.MIN_VALUE;

		public int etape() { return etape; }

		public long changement() { return changement; }

		public boolean aDeLaPate() { return etape != SANS_PATE; }

		public boolean pateEtalee() { return etape == ETAPES - 1; }

		/** Pose une pâte neuve, en effaçant la préparation en cours. */
		public void poserPate() {
			vider();
			etape = 0;
			diffuser();
		}

		/** Avance d'une étape d'aplatissage, jusqu'à la pâte étalée. */
		public void aplatir() {
			// Stages run from 0 to ETAPES - 1 = 4; the last one means spread dough.
			if (aDeLaPate() && !pateEtalee()) {
				etape++;
				diffuser();
			}
		}

		/** La pile posée sur la place — une pile vide sinon. */
		public ItemStack objet() { return objet; }

		/** Libre quand il n'y a ni pâte ni objet. */
		public boolean libre() { return !aDeLaPate() && objet.m_41619_(); }

		/** Pose un exemplaire de la pile sur la place, si elle est libre. */
		public void poserObjet(ItemStack pile) {
			if (libre()) {
				objet = pile.m_255036_(1);
				diffuser();
			}
		}

		/** Reprend l'objet posé ; renvoie une pile vide si aucun objet n'était posé. */
		public ItemStack reprendreObjet() {
			ItemStack rendu = objet;
			objet = ItemStack.f_41583_;
			diffuser();
			return rendu;
		}

		/** Poignées déposées pour cette garniture sur cette place. */
		public int poignees(final Garniture garniture) {
			return poignees.getOrDefault(garniture, 0);
		}

		/** Couche pleine à {@link #POIGNEES} poignées. */
		public boolean couchePleine(final Garniture garniture) {
			return poignees(garniture) >= POIGNEES;
		}

		public boolean cuite() { return cuite; }

		public boolean aUnePizza() {
			// A cooked pizza counts as whole only while all 6 slices remain; a raw one needs at
			// least one topping on spread dough.
			return pateEtalee() && (cuite ? parts == PizzaPoseeBlockEntity.PARTS : !poignees.isEmpty());
		}

		public int parts() { return parts; }

		/** Sert une part de la pizza cuite ; la place se vide à la dernière. */
		public ItemStack prendrePart() {
			if (!cuite || parts <= 0) {
				return ItemStack.f_41583_;
			}
			ItemStack part = PizzaPoseeBlockEntity.part(composition());
			parts--;
			if (parts == 0) {
				// The last slice empties the place; a placed item, if any, stays.
				vider();
			}
			diffuser();
			return part;
		}

		/** Garnissable sur pâte étalée et crue, tant que la couche n'est pas pleine. */
		public boolean peutGarnir(final Garniture garniture) {
			return pateEtalee() && !cuite && !couchePleine(garniture);
		}

		/** Dépose une poignée de garniture, si possible. */
		public void garnir(final Garniture garniture) {
			if (peutGarnir(garniture)) {
				poignees.put(garniture, poignees(garniture) + 1);
				entamee = garniture;
				diffuser();
			}
		}

		/** La garniture en cours, si elle reçoit encore — sinon rien n'est entamé. */
		@Nullable
		public Garniture coucheEntamee() {
			// Gives nothing once that layer is full or the pizza is cooked.
			return entamee != null && peutGarnir(entamee) ? entamee : null;
		}

		public Composition composition() {
			// Only which toppings are present goes into the composition, not their counts; the
			// EnumMap keeps them in enum order.
			return new Composition(new ArrayList<>(poignees.keySet()));
		}

		/** Pose une pizza entière, crue ou cuite, aux couches pleines. */
		public void poserPizza(final Composition composition, final boolean cuite) {
			vider();
			this.cuite = cuite;
			// A cooked pizza always starts with 6 slices.
			parts = cuite ? PizzaPoseeBlockEntity.PARTS : 0;
			etape = ETAPES - 1;
			for (final Garniture garniture : composition.garnitures()) {
				poignees.put(garniture, POIGNEES);
			}
			diffuser();
		}

		/**
		 * Reprend ce qui est sur la place : l'objet posé d'abord, sinon les
		 * parts restantes, la pâte nue ou la pizza entière. La place se vide ;
		 * une pile vide s'il n'y avait rien.
		 */
		public ItemStack reprendre() {
			if (!objet.m_41619_()) {
				return reprendreObjet();
			}
			if (!aDeLaPate()) {
				return ItemStack.f_41583_;
			}
			ItemStack rendu;
			// Once slices have been taken, the rest come back as one stack, e.g. 4 left gives a
			// stack of 4 slices.
			if (cuite && parts < PizzaPoseeBlockEntity.PARTS) {
				rendu = PizzaPoseeBlockEntity.part(composition());
				rendu.m_41764_(parts);
			} else if (poignees.isEmpty() && !cuite) {
				rendu = new ItemStack(ElroDex.PATE.get());
			} else {
				rendu = new ItemStack(cuite ? ElroDex.PIZZA.get() : ElroDex.PIZZA_CRUE.get());
				PizzaComponents.poser(rendu, composition());
			}
			vider();
			diffuser();
			return rendu;
		}

		/**
		 * Leaves objet alone; callers that must clear the whole place take the item back on their
		 * own.
		 */
		private void vider() {
			etape = SANS_PATE;
			cuite = false;
			parts = 0;
			poignees.clear();
			entamee = null;
		}

		private void ecrire(final CompoundTag tag) {
			tag.m_128405_("pate", etape);
			tag.m_128379_("cuite", cuite);
			tag.m_128405_("parts", parts);
			final CompoundTag couches = new CompoundTag();
			poignees.forEach((garniture, n) -> couches.m_128405_(garniture.m_7912_(), n));
			tag.m_128365_("garnitures", couches);
			if (entamee != null) {
				tag.m_128359_("entamee", entamee.m_7912_());
			}
		}

		private void lire(final CompoundTag tag) {
			// Keep the old stage before vider() resets it to SANS_PATE, so that only a real change
			// of stage updates changement.
			final int avant = etape;
			vider();
			etape = tag.m_128441_("pate") ? tag.m_128451_("pate") : SANS_PATE;
			cuite = tag.m_128471_("cuite");
			// An uncooked pizza always reads back with 0 slices; a cooked one with no "parts"
			// entry reads back as a whole one with 6.
			parts = cuite ? (tag.m_128441_("parts") ? tag.m_128451_("parts") : PizzaPoseeBlockEntity.PARTS) : 0;
			if (f_58857_ != null && f_58857_.m_5776_() && etape != avant) {
				changement = f_58857_.m_46467_();
			}
			final CompoundTag couches = tag.m_128469_("garnitures");
			for (final Garniture garniture : Garniture.values()) {
				final int n = couches.m_128451_(garniture.m_7912_());
				if (n > 0) {
					// Counts above POIGNEES are capped, e.g. a stored 5 reads back as 3; zero or
					// missing counts add no key, so only toppings actually laid down count as
					// layers.
					poignees.put(garniture, Math.min(n, POIGNEES));
				}
				if (garniture.m_7912_().equals(tag.m_128461_("entamee"))) {
					entamee = garniture;
				}
			}
		}
	}

	/**
	 * Its length must stay equal to PLACES, which the load loop walks.
	 */
	private final Place[] places = {new Place(), new Place()};
	/** Contenu des grilles d'un ancien format, à rendre au monde. */
	private final List<ItemStack> aRendre = new ArrayList<>();

	public PrepTableBlockEntity(final BlockPos pos, final BlockState etat) {
		super(ElroDex.PREP_TABLE_BE.get(), pos, etat);
	}

	/**
	 * n must be below PLACES.
	 */
	public Place place(final int n) {
		return places[n];
	}

	private void diffuser() {
		m_6596_();
		if (f_58857_ != null) {
			f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
		}
		lisible();
	}

	private void lisible() {
		// Only place 0 drives the shown state, and only on block states that have that property.
		if (!m_58900_().m_61138_(Lisible.PLACE)) {
			return;
		}
		final Place p = places[0];
		// Order matters: cooked wins over dough, and dough over a placed item.
		final Lisible.Place etat = p.cuite() ? Lisible.Place.CUITE
				: p.aDeLaPate() ? (p.pateEtalee() ? Lisible.Place.ETALEE : Lisible.Place.PATE)
						: !p.objet().m_41619_() ? Lisible.Place.OBJET : Lisible.Place.LIBRE;
		Lisible.montrer(this, m_58900_().m_61124_(Lisible.PLACE, etat));
	}

	/** Rend les piles en attente, puis le contenu de chaque place. */
	public void viderDans(final Consumer<ItemStack> sortie) {
		// Pending stacks go first and are cleared so they cannot be given out twice.
		aRendre.forEach(sortie);
		aRendre.clear();
		for (final Place place : places) {
			final ItemStack surLePlan = place.reprendre();
			if (!surLePlan.m_41619_()) {
				sortie.accept(surLePlan);
			}
		}
	}

	@Override
	public void onLoad() {
		super.onLoad();
		// Stacks are dropped later on the server's executor, and only if this entity is still the
		// one at its position; the list is then cleared and the entity marked changed so the
		// stacks go out once.
		if (f_58857_ != null && !f_58857_.m_5776_() && !aRendre.isEmpty() && f_58857_.m_7654_() != null) {
			f_58857_.m_7654_().execute(() -> {
				if (f_58857_.m_7702_(f_58858_) == this) {
					aRendre.forEach(pile -> Block.m_49840_(f_58857_, f_58858_.m_7494_(), pile));
					aRendre.clear();
					m_6596_();
				}
			});
		}
	}

	private void ecrire(final CompoundTag tag, final HolderLookup.Provider registres) {
		final ListTag liste = new ListTag();
		for (final Place place : places) {
			final CompoundTag une = new CompoundTag();
			place.ecrire(une);
			// The item is written here and read back at load, outside Place.ecrire and Place.lire.
			if (!place.objet.m_41619_()) {
				une.m_128365_("objet", place.objet.m_41739_(new CompoundTag()));
			}
			liste.add(une);
		}
		tag.m_128365_("places", liste);
	}

	@Override
	protected void m_183515_(final CompoundTag tag) {
		final HolderLookup.Provider registres = Registres.acces();
		super.m_183515_(tag);
		ecrire(tag, registres);
	}

	@Override
	public CompoundTag m_5995_() {
		final HolderLookup.Provider registres = Registres.acces();
		final CompoundTag tag = super.m_5995_();
		ecrire(tag, registres);
		return tag;
	}

	@Override
	public Packet<ClientGamePacketListener> m_58483_() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override
	public void m_142466_(final CompoundTag tag) {
		Registres.acces();
		super.m_142466_(tag);
		if (tag.m_128441_("places")) {
			final ListTag liste = tag.m_128437_("places", 10);
			for (int n = 0; n < PLACES; n++) {
				// A missing entry reads as an empty tag, so that place comes back with no dough
				// and no item.
				final CompoundTag une = n < liste.size() ? liste.m_128728_(n) : new CompoundTag();
				places[n].lire(une);
				places[n].objet = une.m_128441_("objet")
						? ItemStack.m_41712_(une.m_128469_("objet"))
						: ItemStack.f_41583_;
			}
		} else {
			// Ancien format : une seule place, lue dans la première.
			places[0].lire(tag);
			// The old format had one place only, so the second one starts empty.
			places[1].lire(new CompoundTag());
		}
		// Ancien format : le contenu des grilles est gardé pour être rendu au monde.
		final ListTag grilles = tag.m_128437_("grilles", 10);
		for (int i = 0; i < grilles.size(); i++) {
			final ItemStackHandler grille = new ItemStackHandler(9);
			grille.deserializeNBT(grilles.m_128728_(i).m_128469_("grille"));
			for (int p = 0; p < grille.getSlots(); p++) {
				if (!grille.getStackInSlot(p).m_41619_()) {
					aRendre.add(grille.getStackInSlot(p).m_41777_());
				}
			}
		}
	}

	@Override
	public AABB getRenderBoundingBox() {
		final BlockPos ou = m_58899_();
		// The box covers 3 by 2 by 3 blocks, e.g. from (10,64,10) it spans x 9 to 12, y 64 to 66,
		// z 9 to 12.
		return new AABB(ou.m_123341_() - 1, ou.m_123342_(), ou.m_123343_() - 1, ou.m_123341_() + 2,
				ou.m_123342_() + 2, ou.m_123343_() + 2);
	}
}
