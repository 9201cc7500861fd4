/*
 * Draws the pizza oven screen's background in the same layout as the dryer screen: a panel, a
 * lighter band, a square for each of the menu's machineSlots(), and the player grid. It adds a
 * fire gauge on the right that fills upward in proportion to the menu's feu() against
 * PizzaOvenBlockEntity.TICKS_PAR_BUCHE. m_88315_ runs the superclass and then calls m_280072_ with
 * the cursor position.
 */
package com.elrodex.client.screen;

import com.elrodex.block.entity.PizzaOvenBlockEntity;
import com.elrodex.menu.PizzaOvenMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/**
   Écran du four à pizzas : les emplacements du four, une jauge de feu
   et l'inventaire du joueur.
 */
public class PizzaOvenScreen extends AbstractContainerScreen<PizzaOvenMenu> {
    private static final int PANNEAU = 0xFF2B2B2B;
    private static final int PANNEAU_CLAIR = 0xFF3D3D3D;
    private static final int CASE = 0xFF1A1A1A;
    private static final int PISTE = 0xFF1A1A1A;
    private static final int FLAMME = 0xFFFF7A18;
    /**
     * The gauge covers x 152 to 160 and y 20 to 72, which lies inside the lighter band spanning y
     * 16 to 76.
     */
    private static final int FEU_X = 152;
    private static final int FEU_Y = 20;
    private static final int FEU_L = 8;
    private static final int FEU_H = 52;

    public PizzaOvenScreen(PizzaOvenMenu menu, Inventory inventaire,
                           Component titre) {
        super(menu, inventaire, titre);
        f_97726_ = 176;
        f_97727_ = 166;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        f_97728_ = 8;
        f_97729_ = 6;
        // From the constructor's height of 166, this gives 72, the same value as the dryer screen.
        f_97731_ = f_97727_ - 94;
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partiel, int x, int y) {
        int gauche = f_97735_, haut = f_97736_;
        g.m_280509_(gauche, haut, gauche + f_97726_, haut + f_97727_,
            PANNEAU);
        g.m_280509_(gauche + 4, haut + 16, gauche + f_97726_ - 4,
            haut + 76, PANNEAU_CLAIR);

        // The loop bound comes from the menu, so the number of squares follows PizzaOvenMenu
        // rather than a constant here.
        for (int i = 0; i < f_97732_.machineSlots(); i++) {
            Slot emplacement = f_97732_.m_38853_(i);
            g.m_280509_(gauche + emplacement.f_40220_ - 1,
                haut + emplacement.f_40221_ - 1,
                gauche + emplacement.f_40220_ + 17,
                haut + emplacement.f_40221_ + 17, CASE);
        }
        for (int ligne = 0; ligne < 3; ligne++) {
            for (int col = 0; col < 9; col++) {
                g.m_280509_(gauche + 7 + col * 18, haut + 83 + ligne * 18,
                    gauche + 25 + col * 18, haut + 101 + ligne * 18, CASE);
            }
        }
        for (int col = 0; col < 9; col++) {
            g.m_280509_(gauche + 7 + col * 18, haut + 141,
                gauche + 25 + col * 18, haut + 159, CASE);
        }
        // jauge de feu, remplie depuis le bas sur une échelle de 600
        g.m_280509_(gauche + FEU_X, haut + FEU_Y, gauche + FEU_X + FEU_L,
            haut + FEU_Y + FEU_H, PISTE);
        int feu = f_97732_.feu();
        // A feu of zero or below draws only the empty track.
        if (feu > 0) {
            // feu is scaled to the 52-pixel height and capped at 52, so any feu above
            // TICKS_PAR_BUCHE still fills the gauge exactly. For example, a feu of half
            // TICKS_PAR_BUCHE gives 26 pixels.
            int niveau = Math.min(FEU_H, feu * FEU_H / PizzaOvenBlockEntity.TICKS_PAR_BUCHE);
            // The top edge is raised from the bottom edge at y 72 by the level, which makes the
            // bar grow upward.
            g.m_280509_(gauche + FEU_X, haut + FEU_Y + FEU_H - niveau,
                gauche + FEU_X + FEU_L, haut + FEU_Y + FEU_H, FLAMME);
        }
    }

    @Override
    public void m_88315_(GuiGraphics g, int x, int y, float partiel) {
        super.m_88315_(g, x, y, partiel);
        m_280072_(g, x, y);
    }
}
