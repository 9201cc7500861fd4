package com.elrodex.client.screen;

import com.elrodex.block.entity.DoughMixerBlockEntity;
import com.elrodex.menu.DoughMixerMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/**
 * Écran du pétrin : les cases de la machine, la jauge d'avancement au centre et la jauge
 * d'énergie à droite.  Tout est dessiné à la main (couleurs pleines) : aucune texture.
 */
public class DoughMixerScreen extends AbstractContainerScreen<DoughMixerMenu> {

    // Palette sombre « cuisine sérieuse ».
    private static final int PANNEAU = 0xFF2B2B2B;
    private static final int PANNEAU_CLAIR = 0xFF3D3D3D;
    private static final int CASE = 0xFF1A1A1A;
    private static final int PISTE = 0xFF1A1A1A;
    private static final int PATE = 0xFFE0A020;
    private static final int COURANT = 0xFF3FA9E0;

    // Position (relative au coin du panneau) de la jauge d'avancement, entre les cases.
    private static final int FLECHE_X = 72;
    private static final int FLECHE_Y = 38;
    private static final int FLECHE_L = 28;
    private static final int FLECHE_H = 16;
    // Jauge d'énergie à droite.
    private static final int JAUGE_X = 156;
    private static final int JAUGE_Y = 20;
    private static final int JAUGE_L = 8;
    private static final int JAUGE_H = 52;

    public DoughMixerScreen(DoughMixerMenu menu, Inventory inventaire, Component titre) {
        super(menu, inventaire, titre);
        // Set before init(), because the base init() centres the panel from these sizes.
        imageWidth = 176;
        imageHeight = 166;
    }

    @Override
    protected void init() {
        super.init();
        titleLabelX = 8;
        titleLabelY = 6;
        // 166 - 94 = 72 puts the label just above the first inventory row at y 83.
        inventoryLabelY = imageHeight - 94;
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        int l = leftPos;
        int h = topPos;

        // Panneau principal + bandeau clair du haut.
        g.fill(l, h, l + imageWidth, h + imageHeight, PANNEAU);
        g.fill(l + 4, h + 16, l + imageWidth - 4, h + 76, PANNEAU_CLAIR);

        // Les cases de la machine, alignées sur les slots.
        for (int i = 0; i < menu.machineSlots(); i++) {
            Slot s = menu.getSlot(i);
            // The -1 offset centres the 18 px square on the 16 px slot.
            case_(g, l + s.x - 1, h + s.y - 1);
        }

        // Inventaire du joueur puis barre d'accès rapide.
        for (int rangee = 0; rangee < 3; rangee++) {
            for (int colonne = 0; colonne < 9; colonne++) {
                // Rows step 18 px: y 83, 101 and 119; the hotbar sits apart at 141.
                case_(g, l + 7 + colonne * 18, h + 83 + rangee * 18);
            }
        }
        for (int colonne = 0; colonne < 9; colonne++) {
            case_(g, l + 7 + colonne * 18, h + 141);
        }

        // Jauge d'avancement (piste + remplissage).
        g.fill(l + FLECHE_X, h + FLECHE_Y, l + FLECHE_X + FLECHE_L, h + FLECHE_Y + FLECHE_H, PISTE);
        int duree = menu.duree();
        // A duration of 0 or less would divide by zero, so only the empty track is shown.
        if (duree > 0) {
            // For example, 50 of 200 fills 50 × 28 / 200 = 7 px. The min caps the fill at the
            // track width if progress exceeds the duration.
            int remplie = Math.min(FLECHE_L, menu.avancement() * FLECHE_L / duree);
            g.fill(l + FLECHE_X, h + FLECHE_Y, l + FLECHE_X + remplie, h + FLECHE_Y + FLECHE_H, PATE);
        }

        // Jauge d'énergie : monte à mesure que l'énergie s'accumule (capacité 8000 FE).
        int courant = menu.courant();
        // With no energy, even the empty track is hidden.
        if (courant > 0) {
            g.fill(l + JAUGE_X, h + JAUGE_Y, l + JAUGE_X + JAUGE_L, h + JAUGE_Y + JAUGE_H, PISTE);
            // For example, 4000 FE gives 4000 × 52 / 8000 = 26 px. Anything above 8000 is capped
            // at the full 52 px.
            int hauteur = Math.min(JAUGE_H, courant * JAUGE_H / DoughMixerBlockEntity.CAPACITE_FE);
            // Filled from the bottom edge upward.
            g.fill(l + JAUGE_X, h + JAUGE_Y + JAUGE_H - hauteur,
                    l + JAUGE_X + JAUGE_L, h + JAUGE_Y + JAUGE_H, COURANT);
        }
    }

    /** Case de slot : un carré foncé de 18 px autour du slot de 16 px. */
    private static void case_(GuiGraphics g, int x, int y) {
        g.fill(x, y, x + 18, y + 18, CASE);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        // Item tooltips come first; the energy tooltip is drawn after them, on top.
        renderTooltip(g, mouseX, mouseY);
        // Tooltip de la jauge d'énergie (valeur exacte en FE).
        int courant = menu.courant();
        // Same rectangle as the drawn gauge, with the right and bottom edges excluded. It only
        // applies while the gauge is shown.
        if (courant > 0
                && mouseX >= leftPos + JAUGE_X && mouseX < leftPos + JAUGE_X + JAUGE_L
                && mouseY >= topPos + JAUGE_Y && mouseY < topPos + JAUGE_Y + JAUGE_H) {
            g.renderTooltip(font, Component.literal(courant + " / 8000 FE"), mouseX, mouseY);
        }
    }
}
