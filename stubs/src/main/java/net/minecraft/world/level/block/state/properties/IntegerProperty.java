// Stand-in for Minecraft 1.20.1's IntegerProperty.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IntegerProperty extends Property<Integer> {
    private final List<Integer> valeurs;

    protected IntegerProperty(String nom, int min, int max) {
        super(nom, Integer.class);
        // Same bounds as the game, which words its min and max errors separately.
        if (min < 0 || max <= min) throw new IllegalArgumentException("Bad range for " + nom + ": " + min + ".." + max);
        List<Integer> v = new ArrayList<>();
        for (int i = min; i <= max; i++) v.add(i);
        valeurs = Collections.unmodifiableList(v);
    }

    public static IntegerProperty m_61631_(String nom, int min, int max) {
        return new IntegerProperty(nom, min, max);
    }

    @Override
    public List<Integer> valeurs() {
        return valeurs;
    }

    @Override
    public String nomDe(Integer valeur) {
        return valeur.toString();
    }
}
