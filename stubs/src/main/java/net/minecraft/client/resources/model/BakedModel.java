// Stand-in for Minecraft 1.20.1's BakedModel.
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public interface BakedModel {
    // getQuads(state, side, random)
    List<BakedQuad> quads(BlockState etat, Direction cote, RandomSource hasard);

    boolean m_7539_();

    // Forge's overload with model data and render type.
    default List<BakedQuad> getQuads(BlockState etat, Direction cote, RandomSource hasard, ModelData donnees, RenderType type) {
        return quads(etat, cote, hasard);
    }
}
