// Stand-in for Minecraft 1.20.1's BlockEntityRendererProvider.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> creer(Context contexte);

    /**
     * This has fewer members than the game's, which also offers layer baking and the font.
     */
    class Context {
        private final BlockEntityRenderDispatcher repartiteur;
        private final ItemRenderer objets;
        private final EntityModelSet modeles;

        public Context(BlockEntityRenderDispatcher repartiteur, ItemRenderer objets, EntityModelSet modeles) {
            this.repartiteur = repartiteur;
            this.objets = objets;
            this.modeles = modeles;
        }

        public BlockEntityRenderDispatcher repartiteur() {
            return repartiteur;
        }

        public ItemRenderer m_234447_() {
            return objets;
        }
    }
}
