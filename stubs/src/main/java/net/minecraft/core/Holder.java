// Stand-in for Minecraft 1.20.1's Holder.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T m_203334_();

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> cle;
        private final T valeur;

        public Reference(ResourceKey<T> cle, T valeur) {
            this.cle = cle;
            this.valeur = valeur;
        }

        @Override
        public T m_203334_() {
            // No bound check here; the game throws when the value was never set.
            return valeur;
        }

        public ResourceKey<T> m_205785_() {
            return cle;
        }

        @Override
        public String toString() {
            return "Reference{" + cle + "=" + valeur + "}";
        }
    }
}
