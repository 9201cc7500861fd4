// Stand-in for Minecraft 1.20.1's VertexConsumer.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.block.model.BakedQuad;

import org.joml.Vector3f;
import org.joml.Vector4f;

@FunctionalInterface
public interface VertexConsumer {
    // One full vertex: position, colour, texture, overlay, light, normal.
    void sommet(float x, float y, float z, float r, float g, float b, float a, float u, float v,
                 int overlay, int light, float nx, float ny, float nz);

    // Forge: the quad's vertices (8 ints each: x y z colour u v light normal), moved by the pose.
    default void putBulkData(PoseStack.Pose pose, BakedQuad quad, float r, float g, float b, float a,
                             int light, int overlay, boolean readExistingColor) {
        int[] s = quad.sommets();
        Vector3f n = pose.normale().transform(new Vector3f(quad.face().m_122429_(),
                quad.face().pasY(), quad.face().m_122431_()));
        for (int i = 0; i + 7 < s.length; i += 8) {
            Vector4f p = pose.matrice().transform(new Vector4f(Float.intBitsToFloat(s[i]),
                    Float.intBitsToFloat(s[i + 1]), Float.intBitsToFloat(s[i + 2]), 1f));
            sommet(p.x, p.y, p.z, r, g, b, a, Float.intBitsToFloat(s[i + 4]), Float.intBitsToFloat(s[i + 5]),
                    overlay, light, n.x, n.y, n.z);
        }
    }
}
