// Stand-in for Minecraft 1.20.1's MultiBufferSource.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

@FunctionalInterface
public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    // The stand-in's buffers: every vertex is dropped.
    static MultiBufferSource jeter() {
        VertexConsumer perdu = (x, y, z, r, g, b, a, u, v, overlay, light, nx, ny, nz) -> {};
        return type -> perdu;
    }
}
