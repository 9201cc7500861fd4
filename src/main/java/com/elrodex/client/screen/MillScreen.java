package com.elrodex.client.screen;

import com.elrodex.block.entity.MillBlockEntity;
import com.elrodex.menu.MillMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/**
 * Écran du broyeur : un tronc central qui se divise en deux branches, rempli de grain selon
 * l'avancement ; à droite la jauge d'énergie ; l'inventaire dessous.
 */
public class MillScreen extends AbstractContainerScreen<MillMenu> {

    // Palette sombre « cuisine sérieuse ».
    private static final int PANNEAU = 0xFF2B2B2B;
    private static final int PANNEAU_CLAIR = 0xFF3D3D3D;
    private static final int CASE = 0xFF1A1A1A;
    private static final int PISTE = 0xFF1A1A1A;
    private static final int GRAIN = 0xFFD8B24A;
    private static final int COURANT = 0xFF3FA9E0;

    // Jauge d'énergie, à droite.
    private static final int JAUGE_X = 156;
    private static final int JAUGE_Y = 20;
    private static final int JAUGE_L = 8;
    private static final int JAUGE_H = 52;

    // Géométrie du tracé (coordonnées relatives au panneau) : tronc central + deux branches.
    private static final int TRONC_X = 68;
    private static final int TRONC_Y = 40;
    private static final int TRONC_L = 20;
    private static final int TRONC_H = 8;
    private static final int BRANCHE_L = 12;
    private static final int BRANCHE_H = 6;
    /**
     * 68 + 20 = 88: the branches start exactly where the trunk ends.
     */
    private static final int BRANCHE_X = 88; // branches à droite du tronc
    private static final int HAUTE_Y = 28;
    private static final int BASSE_Y = 56;

    public MillScreen(MillMenu menu, Inventory inventaire, Component titre) {
        super(menu, inventaire, titre);
        imageWidth = 176;
        imageHeight = 166;
    }

    @Override
    protected void init() {
        super.init();
        titleLabelX = 8;
        titleLabelY = 6;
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
            case_(g, l + s.x - 1, h + s.y - 1);
        }

        // Inventaire du joueur puis barre d'accès rapide.
        for (int rangee = 0; rangee < 3; rangee++) {
            for (int colonne = 0; colonne < 9; colonne++) {
                case_(g, l + 7 + colonne * 18, h + 83 + rangee * 18);
            }
        }
        for (int colonne = 0; colonne < 9; colonne++) {
            case_(g, l + 7 + colonne * 18, h + 141);
        }

        // Pistes vides du tronc et des deux branches.
        g.fill(l + TRONC_X, h + TRONC_Y, l + TRONC_X + TRONC_L, h + TRONC_Y + TRONC_H, PISTE);
        g.fill(l + BRANCHE_X, h + HAUTE_Y, l + BRANCHE_X + BRANCHE_L, h + HAUTE_Y + BRANCHE_H, PISTE);
        g.fill(l + BRANCHE_X, h + BASSE_Y, l + BRANCHE_X + BRANCHE_L, h + BASSE_Y + BRANCHE_H, PISTE);

        // Jauge d'énergie : monte à mesure que l'énergie s'accumule (capacité 8000 FE).
        int courant = menu.courant();
        // Drawn before the grain path, because the early return below skips everything after it.
        if (courant > 0) {
            g.fill(l + JAUGE_X, h + JAUGE_Y, l + JAUGE_X + JAUGE_L, h + JAUGE_Y + JAUGE_H, PISTE);
            int hauteur = Math.min(JAUGE_H, courant * JAUGE_H / MillBlockEntity.CAPACITE_FE);
            g.fill(l + JAUGE_X, h + JAUGE_Y + JAUGE_H - hauteur,
                    l + JAUGE_X + JAUGE_L, h + JAUGE_Y + JAUGE_H, COURANT);
        }

        // Le grain remplit d'abord le tronc, puis les deux branches, selon l'avancement.
        int duree = menu.duree();
        // With no duration there is nothing to fill. Returning here also avoids the division
        // below.
        if (duree <= 0) {
            return;
        }
        // Clamping to the duration keeps fait within 32, so a branch never grows past its 12 px.
        int atteint = Math.min(duree, menu.avancement());
        // The grain path is 20 + 12 = 32 px: trunk first, then the branches.
        int trajet = TRONC_L + BRANCHE_L;
        // For example, 150 of 200 gives 150 × 32 / 200 = 24. The trunk fills its 20 px, and 4 px
        // go to each branch.
        int fait = atteint * trajet / duree;     // longueur parcourue sur le trajet entier
        int remplis = Math.min(TRONC_L, fait);   // les branches ne se remplissent qu'ensuite
        if (remplis > 0) {
            g.fill(l + TRONC_X, h + TRONC_Y, l + TRONC_X + remplis, h + TRONC_Y + TRONC_H, GRAIN);
        }
        // Only the length beyond the trunk reaches the branches.
        int branche = Math.max(0, fait - TRONC_L);
        if (branche > 0) {
            // Both branches always get the same length.
            g.fill(l + BRANCHE_X, h + HAUTE_Y, l + BRANCHE_X + branche, h + HAUTE_Y + BRANCHE_H, GRAIN);
            g.fill(l + BRANCHE_X, h + BASSE_Y, l + BRANCHE_X + branche, h + BASSE_Y + BRANCHE_H, GRAIN);
        }
    }

    /** Case de slot : un carré foncé de 18 px autour du slot de 16 px. */
    private static void case_(GuiGraphics g, int x, int y) {
        g.fill(x, y, x + 18, y + 18, CASE);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        // Only item tooltips here; this screen has no energy tooltip.
        renderTooltip(g, mouseX, mouseY);
    }
}
