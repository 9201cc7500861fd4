// Stand-in for Minecraft 1.20.1's MenuScreens.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> FABRIQUES = new HashMap<>();

    static {
        // Only two menu types get screens here; Minecraft's static block registers a screen for
        // every vanilla menu type, such as furnace and anvil.
        m_96206_(MenuType.f_39957_, ContainerScreen::new);
        m_96206_(MenuType.f_39959_, ContainerScreen::new);
    }

    private MenuScreens() {}

    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
        U m_96214_(T menu, Inventory inventaire, Component titre);
    }

    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void m_96206_(
            MenuType<? extends M> type, ScreenConstructor<M, U> fabrique) {
        if (FABRIQUES.put(type, fabrique) != null) throw new IllegalStateException("Duplicate registration for " + type);
    }

    // Builds the registered screen of the menu's type and opens it; false when none is registered.
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> boolean ouvrir(MenuType<?> type, M menu, Inventory inventaire, Component titre) {
        ScreenConstructor<M, ?> fabrique = (ScreenConstructor<M, ?>) FABRIQUES.get(type);
        if (fabrique == null) return false;
        Minecraft.m_91087_().m_91152_(fabrique.m_96214_(menu, inventaire, titre));
        return true;
    }
}
