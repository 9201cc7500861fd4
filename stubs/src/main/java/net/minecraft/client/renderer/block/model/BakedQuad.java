// Stand-in for Minecraft 1.20.1's BakedQuad.
package net.minecraft.client.renderer.block.model;

import net.minecraft.core.Direction;

public class BakedQuad {
    protected final int[] sommets;
    protected final int teinte;
    protected final Direction face;
    private final boolean ombre;

    /**
     * There is no sprite here, unlike the game's quad.
     */
    public BakedQuad(int[] sommets, int teinte, Direction face, boolean ombre) {
        this.sommets = sommets;
        this.teinte = teinte;
        this.face = face;
        this.ombre = ombre;
    }

    public int[] sommets() {
        return sommets;
    }

    public Direction face() {
        return face;
    }
}
