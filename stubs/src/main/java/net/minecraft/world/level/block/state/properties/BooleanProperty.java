// Stand-in for Minecraft 1.20.1's BooleanProperty.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class BooleanProperty extends Property<Boolean> {
    private static final List<Boolean> VALEURS = List.of(true, false);

    protected BooleanProperty(String nom) {
        super(nom, Boolean.class);
    }

    public static BooleanProperty m_61465_(String nom) {
        return new BooleanProperty(nom);
    }

    @Override
    public List<Boolean> valeurs() {
        return VALEURS;
    }

    @Override
    public String nomDe(Boolean valeur) {
        return valeur.toString();
    }
}
