// Stand-in for Minecraft 1.20.1's ContainerEventHandler.
package net.minecraft.client.gui.components.events;

import java.util.List;

public interface ContainerEventHandler extends GuiEventListener {
    List<? extends GuiEventListener> m_6702_();

    // A click goes to the first child that takes it.
    @Override
    default boolean clic(double x, double y, int bouton) {
        for (GuiEventListener enfant : List.copyOf(m_6702_())) if (enfant.clic(x, y, bouton)) return true;
        return false;
    }
}
