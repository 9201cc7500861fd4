// Stand-in for Minecraft 1.20.1's EntityModelSet.
package net.minecraft.client.model.geom;

public class EntityModelSet {
    // bakeLayer: layer definitions are not loaded, so each bake gives an empty root part.
    public ModelPart cuire(ModelLayerLocation couche) {
        return new ModelPart();
    }
}
