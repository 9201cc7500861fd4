// Stand-in for Minecraft 1.20.1's AttributeSupplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> valeurs;

    private AttributeSupplier(Map<Attribute, Double> valeurs) {
        this.valeurs = Collections.unmodifiableMap(new LinkedHashMap<>(valeurs));
    }

    public boolean possede(Attribute a) {
        return valeurs.containsKey(a);
    }

    public double valeur(Attribute a) {
        Double v = valeurs.get(a);
        if (v == null) throw new IllegalArgumentException("Attribut absent : " + a);
        return v;
    }

    public static class Builder {
        private final Map<Attribute, Double> valeurs = new LinkedHashMap<>();

        public Builder m_22268_(Attribute a, double valeur) {
            valeurs.put(a, valeur);
            return this;
        }

        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(valeurs);
        }
    }
}
