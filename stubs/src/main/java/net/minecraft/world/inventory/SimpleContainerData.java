// Stand-in for Minecraft 1.20.1's SimpleContainerData.
package net.minecraft.world.inventory;

public class SimpleContainerData implements ContainerData {
    private final int[] valeurs;

    public SimpleContainerData(int taille) {
        this.valeurs = new int[taille];
    }

    @Override
    public int m_6413_(int index) {
        return valeurs[index];
    }

    @Override
    public void fixer(int index, int valeur) {
        valeurs[index] = valeur;
    }

    @Override
    public int taille() {
        return valeurs.length;
    }
}
