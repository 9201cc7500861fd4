// Stand-in for Minecraft 1.20.1's ContainerData.
package net.minecraft.world.inventory;

public interface ContainerData {
    int m_6413_(int index);

    void fixer(int index, int valeur);

    int taille();
}
