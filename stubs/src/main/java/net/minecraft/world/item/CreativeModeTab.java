// Stand-in for Minecraft 1.20.1's CreativeModeTab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component titre;
    private final Supplier<ItemStack> icone;
    private final DisplayItemsGenerator generateur;
    private final List<ResourceKey<CreativeModeTab>> avant, apres;

    CreativeModeTab(Builder b) {
        titre = b.titre;
        icone = b.icone;
        generateur = b.generateur;
        avant = b.avant;
        apres = b.apres;
    }

    // Forge's builder.
    public static Builder builder() {
        return new Builder();
    }

    public Component m_40786_() {
        return titre;
    }

    public ItemStack m_40787_() {
        return icone.get();
    }

    public List<ResourceKey<CreativeModeTab>> ongletsAvant() {
        return avant;
    }

    public List<ResourceKey<CreativeModeTab>> ongletsApres() {
        return apres;
    }

    // Runs the display items generator: the entries in the order they are given.
    public List<ItemStack> contenu() {
        List<ItemStack> entrees = new ArrayList<>();
        // Permissions are always true here; Minecraft derives them from the player and also passes
        // the enabled feature flags.
        generateur.m_257865_(new ItemDisplayParameters(true, RegistryAccess.commun()), pile -> {
            if (pile.m_41613_() != 1) throw new IllegalArgumentException("Stack size must be exactly 1");
            for (ItemStack deja : entrees) {
                if (ItemStack.m_150942_(deja, pile))
                    throw new IllegalStateException("Accidentally adding the same item stack twice " + pile + " to a Creative Mode Tab: " + titre);
            }
            // Every entry is kept, unlike Minecraft, which skips stacks whose item is not enabled
            // by the feature flags.
            entrees.add(pile);
        });
        return entrees;
    }

    public interface Output {
        /**
         * Takes no tab visibility, unlike Minecraft's Output, whose one-argument accept means both
         * the tab and the search tab.
         */
        void m_246342_(ItemStack pile);

        default void m_246326_(ItemLike objet) {
            m_246342_(new ItemStack(objet));
        }
    }

    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters parametres, Output sortie);
    }

    public static class ItemDisplayParameters {
        private final boolean permissions;
        private final HolderLookup.Provider registres;

        public ItemDisplayParameters(boolean permissions, HolderLookup.Provider registres) {
            this.permissions = permissions;
            this.registres = registres;
        }

        public boolean permissions() {
            return permissions;
        }

        public HolderLookup.Provider registres() {
            return registres;
        }
    }

    public static class Builder {
        private Component titre = Component.m_237115_("itemGroup.unnamed");
        private Supplier<ItemStack> icone = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator generateur = (p, s) -> {};
        private final List<ResourceKey<CreativeModeTab>> avant = new ArrayList<>(), apres = new ArrayList<>();

        public Builder m_257941_(Component titre) {
            this.titre = titre;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icone) {
            this.icone = icone;
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator generateur) {
            this.generateur = generateur;
            return this;
        }

        @SafeVarargs
        public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... onglets) {
            Collections.addAll(avant, onglets);
            return this;
        }

        @SafeVarargs
        public final Builder withTabsAfter(ResourceKey<CreativeModeTab>... onglets) {
            Collections.addAll(apres, onglets);
            return this;
        }

        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }
}
