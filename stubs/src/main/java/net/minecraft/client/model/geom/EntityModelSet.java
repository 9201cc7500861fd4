// Stand-in for Minecraft 1.20.1's EntityModelSet.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

public class EntityModelSet {
    private final Map<ModelLayerLocation, Integer> cuites = new HashMap<>();

    // bakeLayer: layer definitions are not loaded, so each bake gives an empty root part.
    public ModelPart cuire(ModelLayerLocation couche) {
        cuites.merge(couche, 1, Integer::sum);
        return new ModelPart();
    }

    // How many times each layer was baked.
    public Map<ModelLayerLocation, Integer> cuites() {
        return cuites;
    }
}
