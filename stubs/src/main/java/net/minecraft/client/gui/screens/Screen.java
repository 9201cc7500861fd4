// Stand-in for Minecraft 1.20.1's Screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen implements ContainerEventHandler, Renderable {
    protected final Component f_96539_;
    private final List<GuiEventListener> enfants = new ArrayList<>();
    private final List<Renderable> dessinables = new ArrayList<>();
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;

    protected Screen(Component titre) {
        f_96539_ = titre;
    }

    public Component m_96636_() {
        return f_96539_;
    }

    // init(minecraft, width, height): called when the screen is opened.
    public final void ouvrir(Minecraft jeu, int largeur, int hauteur) {
        f_96541_ = jeu;
        f_96547_ = jeu.police();
        f_96543_ = largeur;
        f_96544_ = hauteur;
        enfants.clear();
        dessinables.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    @Override
    public void m_88315_(GuiGraphics g, int sourisX, int sourisY, float partiel) {
        for (Renderable r : List.copyOf(dessinables)) r.m_88315_(g, sourisX, sourisY, partiel);
    }

    @Override
    public List<? extends GuiEventListener> m_6702_() {
        return enfants;
    }

    /**
     * Unlike the game's Screen, which also puts the widget in its narratable list, only the
     * drawing and child lists get it here.
     */
    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        dessinables.add(widget);
        enfants.add(widget);
        return widget;
    }

    // Called when another screen (or none) replaces this one.
    public void m_7861_() {
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    public boolean m_7043_() {
        return true;
    }
}
