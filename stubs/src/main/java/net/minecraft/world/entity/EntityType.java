// Stand-in for Minecraft 1.20.1's EntityType.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> f_20461_ =
            Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("item");

    static {
        // Only the item type is registered here; vanilla registers every entity type.
        BuiltInRegistries.registre(Registries.f_256939_).enregistrer(new ResourceLocation("minecraft", "item"), f_20461_);
    }

    private final EntityFactory<T> fabrique;
    private final MobCategory categorie;
    private final float largeur;
    private final float hauteur;
    private final int portee;

    private EntityType(EntityFactory<T> fabrique, MobCategory categorie, float largeur, float hauteur, int portee) {
        this.fabrique = fabrique;
        this.categorie = categorie;
        this.largeur = largeur;
        this.hauteur = hauteur;
        this.portee = portee;
    }

    @Nullable
    public T m_20615_(Level niveau) {
        return fabrique.creer(this, niveau);
    }

    public float largeur() {
        return largeur;
    }

    public float hauteur() {
        return hauteur;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T creer(EntityType<T> type, Level niveau);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> fabrique;
        private final MobCategory categorie;
        private float largeur = 0.6F;
        private float hauteur = 1.8F;
        private int portee = 5;

        private Builder(EntityFactory<T> fabrique, MobCategory categorie) {
            this.fabrique = fabrique;
            this.categorie = categorie;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> fabrique, MobCategory categorie) {
            return new Builder<>(fabrique, categorie);
        }

        public Builder<T> m_20699_(float largeur, float hauteur) {
            this.largeur = largeur;
            this.hauteur = hauteur;
            return this;
        }

        public Builder<T> m_20702_(int portee) {
            this.portee = portee;
            return this;
        }

        /**
         * The name is ignored here; vanilla uses it to look up the entity's data-fixer type.
         */
        public EntityType<T> m_20712_(String nom) {
            return new EntityType<>(fabrique, categorie, largeur, hauteur, portee);
        }
    }
}
