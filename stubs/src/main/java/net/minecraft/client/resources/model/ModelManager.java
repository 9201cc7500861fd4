// Stand-in for Minecraft 1.20.1's ModelManager.
package net.minecraft.client.resources.model;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class ModelManager {
    // Extra models asked for by ModelEvent.RegisterAdditional.
    public static final Set<ResourceLocation> SUPPLEMENTAIRES = new LinkedHashSet<>();
    private static final BakedModel PLAT = creerVide(false);
    private static final BakedModel RELIEF = creerVide(true);

    // Locations asked for (a set, so it stays small); a test may clear it before a frame.
    public final Set<ResourceLocation> demandees = new LinkedHashSet<>();

    // Models are not baked: any location gives an empty model.
    public BakedModel getModel(ResourceLocation location) {
        demandees.add(location);
        return PLAT;
    }

    // The empty model, flat or 3D in the GUI.
    public static BakedModel vide(boolean relief) {
        return relief ? RELIEF : PLAT;
    }

    private static BakedModel creerVide(boolean relief) {
        return new BakedModel() {
            @Override
            public List<BakedQuad> quads(BlockState etat, Direction cote, RandomSource hasard) {
                return List.of();
            }

            @Override
            public boolean m_7539_() {
                return relief;
            }
        };
    }
}
