// Stand-in for Minecraft 1.20.1's EnumProperty.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import net.minecraft.util.StringRepresentable;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final List<T> valeurs;

    protected EnumProperty(String nom, Class<T> classe, List<T> valeurs) {
        super(nom, classe);
        // No check for two values sharing a serialized name, which the game's constructor rejects
        // with IllegalArgumentException.
        this.valeurs = List.copyOf(valeurs);
    }

    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> m_61587_(String nom, Class<T> classe) {
        return new EnumProperty<>(nom, classe, Arrays.asList(classe.getEnumConstants()));
    }

    @Override
    public List<T> valeurs() {
        return valeurs;
    }

    @Override
    public String nomDe(T valeur) {
        return valeur instanceof StringRepresentable s ? s.m_7912_() : valeur.name().toLowerCase(Locale.ROOT);
    }
}
