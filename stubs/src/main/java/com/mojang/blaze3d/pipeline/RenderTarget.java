// Stand-in for Minecraft 1.20.1's RenderTarget.
package com.mojang.blaze3d.pipeline;

import java.awt.image.BufferedImage;

public class RenderTarget {
    public final int largeur;
    public final int hauteur;
    // The pixels of the target; GuiGraphics draws into it.
    private final BufferedImage image;

    public RenderTarget(int largeur, int hauteur) {
        this.largeur = largeur;
        this.hauteur = hauteur;
        image = new BufferedImage(largeur, hauteur, BufferedImage.TYPE_INT_ARGB);
    }

    public BufferedImage image() {
        return image;
    }
}
