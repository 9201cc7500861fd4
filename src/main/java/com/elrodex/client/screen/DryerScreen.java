/*
 * Draws the dryer screen's background. It lays down a dark panel and a lighter band, then a square
 * around each of the DryerBlockEntity.PLACES machine slots, each with a progress bar beneath it,
 * and finally the fixed player grid. Each bar's length comes from the menu's avancement(i) over
 * duree(i). m_88315_ runs the superclass first, then m_280072_ with the cursor position.
 */
package com.elrodex.client.screen;

import com.elrodex.block.entity.DryerBlockEntity;
import com.elrodex.menu.DryerMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/**
   Écran du séchoir : quatre emplacements, chacun avec sa barre
   d'avancement, et l'inventaire du joueur.
 */
public class DryerScreen extends AbstractContainerScreen<DryerMenu> {
    private static final int PANNEAU = 0xFF2B2B2B;
    private static final int PANNEAU_CLAIR = 0xFF3D3D3D;
    private static final int CASE = 0xFF1A1A1A;
    private static final int PISTE = 0xFF1A1A1A;
    private static final int SEC = 0xFFB4703C;
    private static final int BARRE_H = 4;
    private static final int BARRE_ECART = 4;

    public DryerScreen(DryerMenu menu, Inventory inventaire,
                       Component titre) {
        super(menu, inventaire, titre);
        // The fixed offsets in m_7286_ depend on this 176 by 166 size: the last grid row starts at
        // 141 and ends at 159, inside 166.
        f_97726_ = 176;
        f_97727_ = 166;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        f_97728_ = 8;
        f_97729_ = 6;
        // This gives 166 - 94 = 72, taken from the height set in the constructor.
        f_97731_ = f_97727_ - 94;
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partiel, int x, int y) {
        int gauche = f_97735_, haut = f_97736_;
        g.m_280509_(gauche, haut, gauche + f_97726_, haut + f_97727_,
            PANNEAU);
        g.m_280509_(gauche + 4, haut + 16, gauche + f_97726_ - 4,
            haut + 76, PANNEAU_CLAIR);

        for (int i = 0; i < DryerBlockEntity.PLACES; i++) {
            Slot emplacement = f_97732_.m_38853_(i);
            // Each square spans from one pixel before the slot's coordinates to 17 past them, 18
            // pixels in each direction.
            g.m_280509_(gauche + emplacement.f_40220_ - 1,
                haut + emplacement.f_40221_ - 1,
                gauche + emplacement.f_40220_ + 17,
                haut + emplacement.f_40221_ + 17, CASE);
            // barre d'avancement sous l'emplacement
            int piste = haut + emplacement.f_40221_ + 17 + BARRE_ECART;
            // The track starts 21 pixels below the slot's top (17 plus BARRE_ECART). It is BARRE_H
            // tall and as wide as the square above it.
            g.m_280509_(gauche + emplacement.f_40220_ - 1, piste,
                gauche + emplacement.f_40220_ + 17, piste + BARRE_H, PISTE);
            int duree = f_97732_.duree(i);
            // A duree of zero draws only the empty track and keeps the division below from
            // dividing by zero.
            if (duree > 0) {
                // The bar is scaled to the 18-pixel track by integer division and capped at 18.
                // For example, avancement 30 with duree 100 gives 30 * 18 / 100 = 5 pixels.
                int ecoule = Math.min(18, f_97732_.avancement(i) * 18 / duree);
                g.m_280509_(gauche + emplacement.f_40220_ - 1, piste,
                    gauche + emplacement.f_40220_ - 1 + ecoule, piste + BARRE_H,
                    SEC);
            }
        }
        // Three rows of nine squares sit on an 18-pixel pitch from (7, 83). The third row ends at
        // 137, which leaves a 4-pixel gap before the row at 141.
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
    }

    @Override
    public void m_88315_(GuiGraphics g, int x, int y, float partiel) {
        super.m_88315_(g, x, y, partiel);
        m_280072_(g, x, y);
    }
}
