// Stand-in for Minecraft 1.20.1's Attribute.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String nom;
    private final double defaut;

    public Attribute(String nom, double defaut) {
        this.nom = nom;
        this.defaut = defaut;
    }

    public double defaut() {
        return defaut;
    }

    @Override
    public String toString() {
        return nom;
    }
}
