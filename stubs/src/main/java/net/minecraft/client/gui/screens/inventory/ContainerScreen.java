// Stand-in for Minecraft 1.20.1's ContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.Slot;

public class ContainerScreen extends AbstractContainerScreen<ChestMenu> {
    public ContainerScreen(ChestMenu menu, Inventory inventaire, Component titre) {
        super(menu, inventaire, titre);
        f_97727_ = 114 + menu.rangees() * 18;
        f_97731_ = f_97727_ - 94;
    }

    // The chest panel, drawn with plain fills: light grey with a dark frame per slot.
    @Override
    protected void m_7286_(GuiGraphics g, float partiel, int sourisX, int sourisY) {
        // The game draws the chest texture here; this stub only fills flat colours in its place.
        g.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xFFC6C6C6);
        for (Slot slot : f_97732_.f_38839_) {
            int x = f_97735_ + slot.f_40220_, y = f_97736_ + slot.f_40221_;
            g.m_280509_(x - 1, y - 1, x + 17, y + 17, 0xFF8B8B8B);
        }
    }
}
