// Stand-in for Minecraft 1.20.1's ChestMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    private final Container conteneur;
    private final int rangees;

    public ChestMenu(MenuType<?> type, int id, Inventory inventaire, Container conteneur, int rangees) {
        // Unlike Minecraft's ChestMenu, this stub neither checks the container's size against the
        // rows nor calls startOpen on the container for the player.
        super(type, id);
        this.conteneur = conteneur;
        this.rangees = rangees;
        int decalage = (rangees - 4) * 18;
        for (int r = 0; r < rangees; r++) {
            for (int c = 0; c < 9; c++) m_38897_(new Slot(conteneur, c + r * 9, 8 + c * 18, 18 + r * 18));
        }
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 9; c++) m_38897_(new Slot(inventaire, c + r * 9 + 9, 8 + c * 18, 103 + r * 18 + decalage));
        }
        for (int c = 0; c < 9; c++) m_38897_(new Slot(inventaire, c, 8 + c * 18, 161 + decalage));
    }

    public static ChestMenu m_39237_(int id, Inventory inventaire, Container conteneur) {
        return new ChestMenu(MenuType.f_39959_, id, inventaire, conteneur, 3);
    }

    public int rangees() {
        return rangees;
    }

    @Override
    public ItemStack m_7648_(Player joueur, int indice) {
        Slot slot = f_38839_.get(indice);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack pile = slot.m_7993_();
        ItemStack copie = pile.m_41777_();
        int n = rangees * 9;
        if (indice < n ? !m_38903_(pile, n, f_38839_.size(), true) : !m_38903_(pile, 0, n, false)) {
            return ItemStack.f_41583_;
        }
        if (pile.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        return copie;
    }

    @Override
    public boolean m_6875_(Player joueur) {
        return conteneur.m_6542_(joueur);
    }
}
