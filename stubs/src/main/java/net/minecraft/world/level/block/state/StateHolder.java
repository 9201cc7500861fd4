// Stand-in for Minecraft 1.20.1's StateHolder.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O proprietaire;
    private final Map<Property<?>, Comparable<?>> valeurs;
    // Every state of the definition by its values, so setValue gives the canonical instance.
    Map<Map<Property<?>, Comparable<?>>, S> table;

    protected StateHolder(O proprietaire, Map<Property<?>, Comparable<?>> valeurs) {
        this.proprietaire = proprietaire;
        this.valeurs = valeurs;
    }

    public Collection<Property<?>> m_61147_() {
        return valeurs.keySet();
    }

    public boolean m_61138_(Property<?> propriete) {
        return valeurs.containsKey(propriete);
    }

    public <T extends Comparable<T>> T m_61143_(Property<T> propriete) {
        Comparable<?> v = valeurs.get(propriete);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + propriete + " as it does not exist in " + proprietaire);
        return propriete.classe().cast(v);
    }

    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> propriete, V valeur) {
        if (!valeurs.containsKey(propriete)) {
            throw new IllegalArgumentException("Cannot set property " + propriete + " as it does not exist in " + proprietaire);
        }
        if (!propriete.valeurs().contains(valeur)) {
            throw new IllegalArgumentException("Cannot set property " + propriete + " to " + valeur + " on " + proprietaire + ", it is not an allowed value");
        }
        // The game reads a neighbour table and returns this state at once when the value is
        // unchanged; here every call copies all values into a new map and looks the state up in
        // table by it.
        Map<Property<?>, Comparable<?>> cle = new LinkedHashMap<>(valeurs);
        cle.put(propriete, valeur);
        return table.get(cle);
    }

    @Override
    public String toString() {
        String s = String.valueOf(proprietaire);
        if (valeurs.isEmpty()) return s;
        return s + valeurs.entrySet().stream().map(e -> e.getKey().m_61708_() + "=" + nom(e.getKey(), e.getValue()))
                .collect(Collectors.joining(",", "[", "]"));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String nom(Property<T> p, Comparable<?> v) {
        return p.nomDe((T) v);
    }
}
