// Stand-in for Minecraft 1.20.1's Registry.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> cle;
    private final Map<ResourceLocation, T> parId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> parValeur = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> cle) {
        this.cle = cle;
    }

    // Loads the vanilla content of the registry, if any (see DefaultedRegistry).
    protected void amorcer() {
    }

    public synchronized void enregistrer(ResourceLocation id, T valeur) {
        amorcer();
        T ancien = parId.put(id, valeur);
        // A value registered again under an id already in use replaces the old one, and nothing is
        // ever frozen, whereas the game's registries refuse new entries once frozen.
        if (ancien != null && ancien != valeur) parValeur.remove(ancien);
        parValeur.put(valeur, id);
    }

    public Map<ResourceLocation, T> entrees() {
        amorcer();
        return Collections.unmodifiableMap(parId);
    }

    public ResourceKey<? extends Registry<T>> cle() {
        return cle;
    }

    public T m_7745_(ResourceLocation id) {
        amorcer();
        return id == null ? null : parId.get(id);
    }

    public ResourceLocation m_7981_(T valeur) {
        amorcer();
        return parValeur.get(valeur);
    }

    public boolean m_7804_(ResourceLocation id) {
        amorcer();
        return parId.containsKey(id);
    }

    public Set<ResourceLocation> m_6566_() {
        return entrees().keySet();
    }

    public Optional<T> m_6612_(ResourceLocation id) {
        amorcer();
        return Optional.ofNullable(parId.get(id));
    }

    public Optional<ResourceKey<T>> m_7854_(T valeur) {
        ResourceLocation id = m_7981_(valeur);
        return id == null || !parValeur.containsKey(valeur) ? Optional.empty() : Optional.of(ResourceKey.m_135785_(cle, id));
    }

    /**
     * This returns a new Reference on every call, whereas the game hands back the one holder the
     * registry keeps for that key.
     */
    public Holder.Reference<T> m_246971_(ResourceKey<T> cleValeur) {
        amorcer();
        T valeur = parId.get(cleValeur.id());
        if (valeur == null) throw new IllegalStateException("Missing key in " + cle + ": " + cleValeur);
        return new Holder.Reference<>(cleValeur, valeur);
    }

    @Override
    public Iterator<T> iterator() {
        return entrees().values().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + cle.id() + "]";
    }
}
