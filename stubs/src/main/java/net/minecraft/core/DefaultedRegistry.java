// Stand-in for Minecraft 1.20.1's DefaultedRegistry.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DefaultedRegistry<T> extends Registry<T> {
    private final ResourceLocation parDefaut;
    private final String contenu;
    private boolean amorce;

    // contenu: class whose static initialiser registers the vanilla entries (Blocks, Items).
    public DefaultedRegistry(ResourceKey<? extends Registry<T>> cle, ResourceLocation parDefaut, String contenu) {
        super(cle);
        this.parDefaut = parDefaut;
        this.contenu = contenu;
    }

    /**
     * Unlike the game, which fills these registries at bootstrap, entries appear when this loads
     * the contenu class; an unknown class name throws IllegalStateException.
     */
    @Override
    protected void amorcer() {
        if (amorce) return;
        amorce = true;
        try {
            Class.forName(contenu, true, DefaultedRegistry.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public ResourceLocation m_122315_() {
        return parDefaut;
    }

    @Override
    public T m_7745_(ResourceLocation id) {
        T valeur = super.m_7745_(id);
        return valeur != null ? valeur : super.m_7745_(parDefaut);
    }

    @Override
    public ResourceLocation m_7981_(T valeur) {
        ResourceLocation id = super.m_7981_(valeur);
        return id != null ? id : parDefaut;
    }
}
