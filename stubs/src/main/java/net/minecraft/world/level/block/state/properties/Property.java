// Stand-in for Minecraft 1.20.1's Property.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String nom;
    private final Class<T> classe;

    protected Property(String nom, Class<T> classe) {
        this.nom = nom;
        this.classe = classe;
    }

    public String m_61708_() {
        return nom;
    }

    public Class<T> classe() {
        return classe;
    }

    // Possible values, the first one being the value of the definition's base state.
    public abstract List<T> valeurs();

    public abstract String nomDe(T valeur);

    public Optional<T> lire(String texte) {
        for (T v : valeurs()) {
            if (nomDe(v).equals(texte)) return Optional.of(v);
        }
        return Optional.empty();
    }

    @Override
    public String toString() {
        return nom;
    }
}
