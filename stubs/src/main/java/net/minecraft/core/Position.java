// Stand-in for Minecraft 1.20.1's Position.
package net.minecraft.core;

public interface Position {
    double abscisse();

    double ordonnee();

    double cote();
}
