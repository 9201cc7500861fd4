// Stand-in for Minecraft 1.20.1's PaintingVariant.
package net.minecraft.world.entity.decoration;

public class PaintingVariant {
    private final int largeur;
    private final int hauteur;

    public PaintingVariant(int largeur, int hauteur) {
        this.largeur = largeur;
        this.hauteur = hauteur;
    }

    public int largeur() {
        return largeur;
    }

    public int hauteur() {
        return hauteur;
    }
}
