// Stand-in for Minecraft 1.20.1's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final S base;

    private StateDefinition(O proprietaire, List<Property<?>> proprietes, Usine<O, S> usine) {
        // Every combination of values, the first property varying slowest; states come first
        // with the first value of each property.
        List<Map<Property<?>, Comparable<?>>> combis = new ArrayList<>();
        combis.add(new LinkedHashMap<>());
        for (Property<?> p : proprietes) {
            List<Map<Property<?>, Comparable<?>>> suite = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combis) {
                for (Comparable<?> v : p.valeurs()) {
                    Map<Property<?>, Comparable<?>> n = new LinkedHashMap<>(c);
                    n.put(p, v);
                    suite.add(n);
                }
            }
            combis = suite;
        }
        Map<Map<Property<?>, Comparable<?>>, S> table = new HashMap<>();
        S premier = null;
        for (Map<Property<?>, Comparable<?>> c : combis) {
            S etat = usine.creer(proprietaire, Collections.unmodifiableMap(c));
            etat.table = table;
            table.put(c, etat);
            if (premier == null) premier = etat;
        }
        this.base = premier;
    }

    public S m_61090_() {
        return base;
    }

    public interface Usine<O, S> {
        S creer(O proprietaire, Map<Property<?>, Comparable<?>> valeurs);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O proprietaire;
        private final Map<String, Property<?>> proprietes = new LinkedHashMap<>();

        public Builder(O proprietaire) {
            this.proprietaire = proprietaire;
        }

        public Builder<O, S> m_61104_(Property<?>... ajout) {
            for (Property<?> p : ajout) {
                // Minecraft also rejects a property whose name or value names break its lowercase
                // naming pattern, or which has fewer than two values; this stub checks only
                // duplicates.
                if (proprietes.containsKey(p.m_61708_())) {
                    throw new IllegalArgumentException(proprietaire + " has duplicate property: " + p.m_61708_());
                }
                proprietes.put(p.m_61708_(), p);
            }
            return this;
        }

        public StateDefinition<O, S> creer(Usine<O, S> usine) {
            return new StateDefinition<>(proprietaire, new ArrayList<>(proprietes.values()), usine);
        }
    }
}
