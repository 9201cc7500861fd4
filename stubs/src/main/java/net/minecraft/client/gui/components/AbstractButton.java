// Stand-in for Minecraft 1.20.1's AbstractButton.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    protected AbstractButton(int x, int y, int largeur, int hauteur, Component message) {
        super(x, y, largeur, hauteur, message);
    }

    public abstract void m_5691_();

    @Override
    protected void cliquer(double x, double y) {
        m_5691_();
    }

    @Override
    protected void dessinerWidget(GuiGraphics g, int sourisX, int sourisY, float partiel) {
        int x = x(), y = y();
        // Plain black-edged grey boxes replace Minecraft's button textures, and there is no hover
        // highlight.
        g.m_280509_(x, y, x + largeur, y + hauteur, 0xFF000000);
        g.m_280509_(x + 1, y + 1, x + largeur - 1, y + hauteur - 1, actif ? 0xFF6F6F6F : 0xFF2F2F2F);
        g.centre(Minecraft.m_91087_().police(), m_6035_(), x + largeur / 2, y + (hauteur - 8) / 2,
                actif ? 0xFFFFFF : 0xA0A0A0);
    }
}
