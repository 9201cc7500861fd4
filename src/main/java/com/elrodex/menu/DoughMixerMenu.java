package com.elrodex.menu;

import com.elrodex.ElroDex;
import com.elrodex.block.entity.DoughMixerBlockEntity;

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
 * Menu du pétrin. 3 slots machine : [entrée (x44,y24)] ·
 * [entrée (x44,y52)] · [résultat (x116,y38, extraction seule)], suivis de
 * l'inventaire 9×3 et de la hotbar du joueur (cf. {@link #quickMoveStack}).
 * Trois emplacements de données synchronisés par le ContainerData
 * (avancement, durée, courant stocké).
 */
public class DoughMixerMenu extends AbstractContainerMenu {
    private static final int AVANCEMENT = 0;
    private static final int DUREE = 1;
    private static final int COURANT = 2;
    private static final int MESURES = 3;

    private final DoughMixerBlockEntity petrin;
    private final ContainerData mesures;

    /** Constructeur client : retrouve le pétrin à la position lue dans le tampon. */
    public DoughMixerMenu(int id, Inventory inventaire, RegistryFriendlyByteBuf tampon) {
        // The opening side must write the block position as the first value in this buffer.
        this(id, inventaire, trouver(inventaire, tampon.readBlockPos()));
    }

    /** Constructeur direct, à partir du pétrin lui-même. */
    public DoughMixerMenu(int id, Inventory inventaire, DoughMixerBlockEntity petrin) {
        super(ElroDex.DOUGH_MIXER_MENU.get(), id);
        this.petrin = petrin;
        // get reads the dough mixer's values on every call rather than from a stored array; any
        // index other than 0 to 2 reads 0.
        this.mesures = new SimpleContainerData(MESURES) {
            @Override
            public int get(int index) {
                return switch (index) {
                    case AVANCEMENT -> petrin.avancement();
                    case DUREE -> petrin.duree();
                    case COURANT -> petrin.courantStocke();
                    default -> 0;
                };
            }
        };
        addSlot(new SlotItemHandler(petrin.objets(), 0, 44, 24));    // entrée
        addSlot(new SlotItemHandler(petrin.objets(), 1, 44, 52));    // entrée
        // Returning false only blocks placing items through this slot; taking them out is still
        // allowed.
        addSlot(new SlotItemHandler(petrin.objets(), 2, 116, 38) {   // résultat : extraction seule
            @Override
            public boolean mayPlace(ItemStack pile) { return false; }
        });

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

    private static DoughMixerBlockEntity trouver(Inventory inventaire, BlockPos pos) {
        // Throws when the position holds no block entity or one of another type, so the menu is
        // never built without a dough mixer.
        if (inventaire.player.level().getBlockEntity(pos) instanceof DoughMixerBlockEntity petrin) {
            return petrin;
        }
        throw new IllegalStateException("Aucun petrin en " + pos);
    }

    public int avancement() { return mesures.get(AVANCEMENT); }

    public int duree() { return mesures.get(DUREE); }

    public int courant() { return mesures.get(COURANT); }

    /** Nombre de slots machine, placés avant ceux de l'inventaire joueur. */
    public int machineSlots() { return DoughMixerBlockEntity.PLACES; }

    @Override
    public ItemStack quickMoveStack(Player joueur, int index) {
        Slot touche = slots.get(index);
        if (!touche.hasItem()) return ItemStack.EMPTY;
        ItemStack pile = touche.getItem();
        ItemStack copie = pile.copy();

        int machine = machineSlots(); // 3 : [0..1 entrées|2 résultat], puis inventaire, puis hotbar
        // Machine slots must be added first and match machineSlots, or these ranges hit the wrong
        // slots; the end bound is exclusive, so 0 to 2 covers only the two inputs.
        if (index < machine) {
            // Entrées ou résultat → inventaire joueur.
            if (!moveItemStackTo(pile, machine, slots.size(), true)) return ItemStack.EMPTY;
            touche.onQuickCraft(pile, copie);
        } else if (!moveItemStackTo(pile, 0, 2, false)) {
            // Inventaire joueur → les deux entrées (le slot 2 est résultat seul : jamais d'insertion).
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
        return petrin != null && !petrin.isRemoved()
                && joueur.distanceToSqr(petrin.getBlockPos().getCenter()) <= 64.0D;
    }
}
