// Stand-in for Minecraft 1.20.1's ToastComponent.
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ToastComponent {
    // Visible and queued toasts (their text).
    private final List<Component> toasts = new ArrayList<>();

    public void ajouter(Component texte) {
        toasts.add(texte);
    }

    public List<Component> toasts() {
        return toasts;
    }

    public void m_94919_() {
        toasts.clear();
    }
}
