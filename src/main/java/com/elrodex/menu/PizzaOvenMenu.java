package com.elrodex.menu;

import com.elrodex.ElroDex;
import com.elrodex.block.entity.PizzaOvenBlockEntity;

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

/** Vue ouverte du four à pizza : la réserve de bois, l'avancement du feu, et l'inventaire du
 *  joueur en dessous. */
public class PizzaOvenMenu extends AbstractContainerMenu {
    private final PizzaOvenBlockEntity four;
    private final ContainerData mesures;

    // Chemin client : le bloc se retrouve dans le niveau via le BlockPos du buffer.
    public PizzaOvenMenu(int id, Inventory inventaire, FriendlyByteBuf tampon) {
        this(id, inventaire, trouver(inventaire, tampon.m_130135_()));
    }

    public PizzaOvenMenu(int id, Inventory inventaire, PizzaOvenBlockEntity four) {
        super(ElroDex.PIZZA_OVEN_MENU.get(), id);
        this.four = four;
        // Holds one value. On the server every read returns four.feu() from the block entity; on the
        // client it returns what the menu's data slot received from the server.
        this.mesures = new SimpleContainerData(1) {
            @Override
            public int m_6413_(int index) {
                return inventaire.f_35978_.m_9236_().m_5776_() ? super.m_6413_(index) : four.feu();
            }
        };

        // Le slot du combustible.
        this.m_38897_(new SlotItemHandler(four.bois(), 0, 80, 40));

        // Inventaire du joueur puis sa barre d'accès rapide.
        for (int ligne = 0; ligne < 3; ligne++) {
            for (int colonne = 0; colonne < 9; colonne++) {
                // Inventory indices 9 to 35 become menu slots 1 to 27. For example, row 2, column
                // 0 is index 27 at x 8, y 120.
                this.m_38897_(new Slot(inventaire, colonne + ligne * 9 + 9, 8 + colonne * 18, 84 + ligne * 18));
            }
        }
        for (int colonne = 0; colonne < 9; colonne++) {
            // Hotbar indices 0 to 8 become menu slots 28 to 36.
            this.m_38897_(new Slot(inventaire, colonne, 8 + colonne * 18, 142));
        }

        this.m_38884_(mesures);
    }

    private static PizzaOvenBlockEntity trouver(Inventory inventaire, BlockPos pos) {
        if (inventaire.f_35978_.m_9236_().m_7702_(pos) instanceof PizzaOvenBlockEntity four) {
            return four;
        }
        // Reached when the position holds no oven, so the menu cannot be built.
        throw new IllegalStateException("Aucun four en " + pos);
    }

    /** Avancement du feu. */
    public int feu() {
        return mesures.m_6413_(0);
    }

    /** Seul le slot du bois est machine, le reste va à l'inventaire du joueur. */
    public int machineSlots() {
        // Must stay equal to the number of oven slots added before the player's.
        return 1;
    }

    /** Transfert à double sens entre le slot du bois et l'inventaire du joueur. */
    @Override
    public ItemStack m_7648_(Player joueur, int index) {
        Slot touche = this.f_38839_.get(index);
        if (!touche.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack pile = touche.m_7993_();
        ItemStack copie = pile.m_41777_();
        int machine = machineSlots();

        // Slot 0 goes to menu slots 1 up to the list size, and player stacks go only to slot 0.
        // When the move call returns false, the empty stack is returned.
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
        // Returns the copy taken before the move, not what remains in the slot.
        return copie;
    }

    @Override
    public boolean m_6875_(Player joueur) {
        return this.four != null && !this.four.m_58901_()
                && joueur.m_20238_(this.four.m_58899_().m_252807_()) <= 64.0D;
    }
}
