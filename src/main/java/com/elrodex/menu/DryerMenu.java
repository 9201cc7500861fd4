package com.elrodex.menu;

import com.elrodex.ElroDex;
import com.elrodex.block.entity.DryerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

/** Vue ouverte du dryer : les 4 grilles de la machine (slots de 0 à 3) puis
 *  l'inventaire du joueur. L'avancement de chaque grille arrive en {@link ContainerData}. */
public class DryerMenu extends AbstractContainerMenu {
    /**
     * Indices come in pairs for places 0 to 3: 2*place is progress and 2*place+1 is duration.
     */
    private static final int MESURES = 8; // 2 par grille : avancement, duree

    private final DryerBlockEntity sechoir;
    private final ContainerData mesures;

    // Chemin client : le bloc se retrouve dans le niveau via le BlockPos du buffer.
    public DryerMenu(int id, Inventory inventaire, FriendlyByteBuf tampon) {
        this(id, inventaire, trouver(inventaire, tampon.m_130135_()));
    }

    public DryerMenu(int id, Inventory inventaire, DryerBlockEntity sechoir) {
        super(ElroDex.DRYER_MENU.get(), id);
        this.sechoir = sechoir;
        this.mesures = new SimpleContainerData(MESURES) {
            @Override
            public int m_6413_(int index) {
                // Example: index 5 gives place 2 with an odd index, so duree(2) is returned. Each
                // read comes from the block entity, not from the stored array.
                int place = index / 2;
                return index % 2 == 0 ? sechoir.avancement(place) : sechoir.duree(place);
            }
        };

        // The grids must be added first, because machineSlots() and the transfer ranges treat menu
        // slots 0 to 3 as grids. Place 3 sits at x = 44 + 3*24 = 116.
        for (int place = 0; place < DryerBlockEntity.PLACES; place++) {
            m_38897_(new SlotItemHandler(sechoir.objets(), place, 44 + place * 24, 30));
        }

        // Inventaire du joueur puis sa barre d'accès rapide.
        for (int rangee = 0; rangee < 3; rangee++) {
            for (int colonne = 0; colonne < 9; colonne++) {
                // Inventory indices 9 to 35 become menu slots 4 to 30. For example, row 1, column
                // 4 is inventory index 22 at x 80, y 102.
                m_38897_(new Slot(inventaire, colonne + rangee * 9 + 9, 8 + colonne * 18, 84 + rangee * 18));
            }
        }
        for (int colonne = 0; colonne < 9; colonne++) {
            // Hotbar indices 0 to 8 become menu slots 31 to 39.
            m_38897_(new Slot(inventaire, colonne, 8 + colonne * 18, 142));
        }

        m_38884_(mesures);
    }

    private static DryerBlockEntity trouver(Inventory inventaire, BlockPos pos) {
        if (inventaire.f_35978_.m_9236_().m_7702_(pos) instanceof DryerBlockEntity sechoir) {
            return sechoir;
        }
        // Reached when the position holds no dryer, so the menu cannot be built.
        throw new IllegalStateException("Aucun sechoir en " + pos);
    }

    /** Avancement de la grille. */
    public int avancement(int place) {
        return mesures.m_6413_(place * 2);
    }

    /** Durée de la recette de la grille. */
    public int duree(int place) {
        return mesures.m_6413_(place * 2 + 1);
    }

    /** Nombre de slots de la machine : la part du joueur commence juste après. */
    public int machineSlots() {
        // Must stay equal to the number of grid slots added in the constructor.
        return DryerBlockEntity.PLACES;
    }

    /** Transfert à double sens entre les 4 grilles et l'inventaire du joueur. */
    @Override
    public ItemStack m_7648_(Player joueur, int index) {
        Slot touche = this.f_38839_.get(index);
        if (!touche.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack pile = touche.m_7993_();
        ItemStack copie = pile.m_41777_();
        int machine = machineSlots();

        // A grid stack goes to menu slots 4 up to the list size. A player stack goes only to grids
        // 0 to 3. When the move call returns false, the empty stack is returned.
        if (index < machine) {
            if (!this.m_38903_(pile, machine, this.f_38839_.size(), true)) {
                return ItemStack.f_41583_;
            }
            touche.m_40234_(pile, copie);
        } else {
            if (!this.m_38903_(pile, 0, machine, false)) {
                return ItemStack.f_41583_;
            }
        }

        if (pile.m_41619_()) {
            touche.m_5852_(ItemStack.f_41583_);
        } else {
            touche.m_6654_();
        }
        // Returns the copy taken before the move, not the stack left in the slot.
        return copie;
    }

    @Override
    public boolean m_6875_(Player joueur) {
        return this.sechoir != null && !this.sechoir.m_58901_()
                && joueur.m_20238_(this.sechoir.m_58899_().m_252807_()) <= 64.0D;
    }
}
