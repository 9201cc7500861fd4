// Stand-in for Minecraft 1.20.1's Button.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractButton {
    @FunctionalInterface
    public interface OnPress {
        void appuyer(Button bouton);
    }

    protected final OnPress action;

    /**
     * Unlike the game's Button, whose constructor is protected and also takes a narration builder,
     * this one is public and takes none.
     */
    public Button(int x, int y, int largeur, int hauteur, Component message, OnPress action) {
        super(x, y, largeur, hauteur, message);
        this.action = action;
    }

    @Override
    public void m_5691_() {
        action.appuyer(this);
    }
}
