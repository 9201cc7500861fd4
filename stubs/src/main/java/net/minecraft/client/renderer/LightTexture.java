// Stand-in for Minecraft 1.20.1's LightTexture.
package net.minecraft.client.renderer;

public class LightTexture {
    private LightTexture() {}

    public static int m_109885_(int bloc, int ciel) {
        return bloc << 4 | ciel << 20;
    }
}
