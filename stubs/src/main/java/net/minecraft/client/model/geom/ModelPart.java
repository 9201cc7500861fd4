// Stand-in for Minecraft 1.20.1's ModelPart.
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart {
    public float x, y, z;
    public float rotX, rotY, rotZ;
    public boolean visible = true;
    // Parts are not baked from geometry: children appear empty when first asked for.
    private final Map<String, ModelPart> enfants = new LinkedHashMap<>();

    public ModelPart enfant(String nom) {
        // The game throws for an unknown child name instead.
        return enfants.computeIfAbsent(nom, n -> new ModelPart());
    }

    public void dessiner(PoseStack pile, VertexConsumer sortie, int lumiere, int recouvrement) {
        // With no cubes, nothing reaches the consumer.
        if (!visible) return;
        pile.m_85836_();
        pile.m_252880_(x / 16f, y / 16f, z / 16f);
        pile.m_252781_(new org.joml.Quaternionf().rotationZYX(rotZ, rotY, rotX));
        for (ModelPart enfant : enfants.values()) enfant.dessiner(pile, sortie, lumiere, recouvrement);
        pile.m_85849_();
    }
}
