// Stand-in for Minecraft 1.20.1's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    protected int largeur, hauteur;
    private int x, y;
    private Component message;
    public boolean actif = true;
    public boolean visible = true;

    protected AbstractWidget(int x, int y, int largeur, int hauteur, Component message) {
        this.x = x;
        this.y = y;
        this.largeur = largeur;
        this.hauteur = hauteur;
        this.message = message;
    }

    public Component m_6035_() {
        return message;
    }

    public void fixerMessage(Component message) {
        this.message = message;
    }

    public int x() {
        return x;
    }

    public int y() {
        return y;
    }

    @Override
    public void m_88315_(GuiGraphics g, int sourisX, int sourisY, float partiel) {
        if (visible) dessinerWidget(g, sourisX, sourisY, partiel);
    }

    protected abstract void dessinerWidget(GuiGraphics g, int sourisX, int sourisY, float partiel);

    protected void cliquer(double x, double y) {
    }

    @Override
    public boolean clic(double sx, double sy, int bouton) {
        if (!actif || !visible || bouton != 0) return false;
        if (sx < x || sy < y || sx >= x + largeur || sy >= y + hauteur) return false;
        // Minecraft also plays the button click sound before onClick; this stub plays nothing.
        cliquer(sx, sy);
        return true;
    }
}
