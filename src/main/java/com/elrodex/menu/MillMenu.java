package com.elrodex.menu;

import com.elrodex.ElroDex;
import com.elrodex.block.entity.MillBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * Menu du moulin. 3 slots machine : [entrée (x44,y38)] ·
 * [sortie (x116,y24, extraction seule)] · [sortie (x116,y52, extraction seule)],
 * suivis de l'inventaire 9×3 et de la hotbar du joueur (cf. {@link #quickMoveStack}).
 * Trois emplacements de données synchronisés par le ContainerData
 * (avancement, durée, courant stocké).
 *
 * <p>Les slots 1 et 2 sont des sorties pures : {@link SortieSeule} garde
 * l'extraction et interdit le dépôt.
 */
public class MillMenu extends AbstractContainerMenu {
    private static final int AVANCEMENT = 0;
    private static final int DUREE = 1;
    private static final int COURANT = 2;
    private static final int MESURES = 3;

    private final MillBlockEntity moulin;
    private final ContainerData mesures;

    /** Constructeur client : retrouve le moulin à la position lue dans le tampon. */
    public MillMenu(int id, Inventory inventaire, RegistryFriendlyByteBuf tampon) {
        // The opening side must write the block position as the first value in this buffer.
        this(id, inventaire, trouver(inventaire, tampon.readBlockPos()));
    }

    /** Constructeur direct, à partir du moulin lui-même. */
    public MillMenu(int id, Inventory inventaire, MillBlockEntity moulin) {
        super(ElroDex.MILL_MENU.get(), id);
        this.moulin = moulin;
        // get reads the mill's values on every call rather than from a stored array; any index
        // other than 0 to 2 reads 0.
        this.mesures = new SimpleContainerData(MESURES) {
            @Override
            public int get(int index) {
                return switch (index) {
                    case AVANCEMENT -> moulin.avancement();
                    case DUREE -> moulin.duree();
                    case COURANT -> moulin.courantStocke();
                    default -> 0;
                };
            }
        };
        addSlot(new SlotItemHandler(moulin.objets(), 0, 44, 38));     // entrée
        // Both outputs use SortieSeule, so neither accepts items from the player.
        addSlot(new SortieSeule(moulin, 1, 116, 24));                 // sortie (extraction seule)
        addSlot(new SortieSeule(moulin, 2, 116, 52));                 // sortie (extraction seule)

        for (int rangee = 0; rangee < 3; rangee++) {
            for (int colonne = 0; colonne < 9; colonne++) {
                // Player inventory slots 9 to 35 become menu slots 3 to 29; row 2, column 8 gives
                // inventory index 35 at x 152, y 120.
                addSlot(new Slot(inventaire, colonne + rangee * 9 + 9, 8 + colonne * 18, 84 + rangee * 18));
            }
        }
        for (int colonne = 0; colonne < 9; colonne++) {
            // Hotbar slots 0 to 8 become menu slots 30 to 38, in a row at y 142.
            addSlot(new Slot(inventaire, colonne, 8 + colonne * 18, 142));
        }

        addDataSlots(mesures);
    }

    /** Slot de sortie du moulin : on peut en extraire, jamais y déposer. */
    private static class SortieSeule extends SlotItemHandler {
        SortieSeule(MillBlockEntity moulin, int place, int x, int y) {
            super(moulin.objets(), place, x, y);
        }

        /**
         * This refuses placement through the slot only; extraction stays allowed.
         */
        @Override
        public boolean mayPlace(ItemStack pile) {
            return false;
        }
    }

    private static MillBlockEntity trouver(Inventory inventaire, BlockPos pos) {
        // Throws when the position holds no block entity or one of another type, so the menu is
        // never built without a mill.
        if (inventaire.player.level().getBlockEntity(pos) instanceof MillBlockEntity moulin) {
            return moulin;
        }
        throw new IllegalStateException("Aucun moulin en " + pos);
    }

    public int avancement() { return mesures.get(AVANCEMENT); }

    public int duree() { return mesures.get(DUREE); }

    public int courant() { return mesures.get(COURANT); }

    /** Nombre de slots machine, placés avant ceux de l'inventaire joueur. */
    public int machineSlots() { return MillBlockEntity.PLACES; }

    @Override
    public ItemStack quickMoveStack(Player joueur, int index) {
        Slot touche = slots.get(index);
        if (!touche.hasItem()) return ItemStack.EMPTY;
        ItemStack pile = touche.getItem();
        ItemStack copie = pile.copy();

        int machine = machineSlots(); // 3 : [0 entrée|1-2 sorties], puis inventaire, puis hotbar
        // Machine slots must be added first and match machineSlots, or these ranges hit the wrong
        // slots; the end bound is exclusive, so 0 to 1 reaches only the input.
        if (index < machine) {
            // Entrée ou sorties → inventaire joueur.
            if (!moveItemStackTo(pile, machine, slots.size(), true)) return ItemStack.EMPTY;
            touche.onQuickCraft(pile, copie);
        } else if (!moveItemStackTo(pile, 0, 1, false)) {
            // Inventaire joueur → l'emplacement d'entrée (les slots 1-2 sont des sorties seules).
            return ItemStack.EMPTY;
        }
        // An emptied stack is replaced by EMPTY; otherwise the slot is only marked changed.
        if (pile.isEmpty()) touche.set(ItemStack.EMPTY);
        else touche.setChanged();
        return copie;
    }

    @Override
    public boolean stillValid(Player joueur) {
        // 64.0 is a squared distance, so the player must stay within 8 blocks of the block centre.
        return moulin != null && !moulin.isRemoved()
                && joueur.distanceToSqr(moulin.getBlockPos().getCenter()) <= 64.0D;
    }
}
