// Stand-in for Minecraft 1.20.1's EntityRendererProvider.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> creer(Context contexte);

    /**
     * Holds only three things; the game's Context also carries the block renderer, resource
     * manager and font, among others.
     */
    class Context {
        private final EntityRenderDispatcher repartiteur;
        private final ItemRenderer objets;
        private final EntityModelSet modeles;

        public Context(EntityRenderDispatcher repartiteur, ItemRenderer objets, EntityModelSet modeles) {
            this.repartiteur = repartiteur;
            this.objets = objets;
            this.modeles = modeles;
        }

        public EntityRenderDispatcher repartiteur() {
            return repartiteur;
        }

        public ItemRenderer objets() {
            return objets;
        }

        public ModelPart m_174023_(ModelLayerLocation couche) {
            return modeles.cuire(couche);
        }
    }
}
