// Stand-in for Minecraft 1.20.1's AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97728_;
    protected int f_97729_;
    protected int inventaireX;
    protected int f_97731_;
    protected final T f_97732_;
    protected final Component titreInventaire;
    protected int f_97735_;
    protected int f_97736_;
    @Nullable
    protected Slot survolee;

    protected AbstractContainerScreen(T menu, Inventory inventaire, Component titre) {
        super(titre);
        f_97732_ = menu;
        titreInventaire = Component.m_237115_("container.inventory");
        f_97728_ = 8;
        f_97729_ = 6;
        inventaireX = 8;
        f_97731_ = f_97727_ - 94;
    }

    @Override
    public T m_6262_() {
        return f_97732_;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    // Background, widgets, slots (items, hovered highlight), labels, then the carried stack.
    @Override
    public void m_88315_(GuiGraphics g, int sourisX, int sourisY, float partiel) {
        m_7286_(g, partiel, sourisX, sourisY);
        super.m_88315_(g, sourisX, sourisY, partiel);
        survolee = null;
        for (Slot slot : f_97732_.f_38839_) {
            int x = f_97735_ + slot.f_40220_, y = f_97736_ + slot.f_40221_;
            g.objet(slot.m_7993_(), x, y);
            g.decorations(f_96547_, slot.m_7993_(), x, y, null);
            if (sourisX >= x - 1 && sourisX < x + 17 && sourisY >= y - 1 && sourisY < y + 17) {
                survolee = slot;
                g.m_280509_(x, y, x + 16, y + 16, 0x80FFFFFF);
            }
        }
        m_280003_(g, sourisX, sourisY);
        ItemStack porte = f_97732_.porte();
        if (!porte.m_41619_()) {
            g.objet(porte, sourisX - 8, sourisY - 8);
            g.decorations(f_96547_, porte, sourisX - 8, sourisY - 8, null);
        }
    }

    protected void m_280003_(GuiGraphics g, int sourisX, int sourisY) {
        g.texte(f_96547_, f_96539_, f_97735_ + f_97728_, f_97736_ + f_97729_, 0x404040, false);
        g.texte(f_96547_, titreInventaire, f_97735_ + inventaireX, f_97736_ + f_97731_, 0x404040, false);
    }

    protected abstract void m_7286_(GuiGraphics g, float partiel, int sourisX, int sourisY);

    // The hovered slot's item name.
    protected void m_280072_(GuiGraphics g, int sourisX, int sourisY) {
        // The game shows the stack's full tooltip lines here, not just its name.
        if (f_97732_.porte().m_41619_() && survolee != null && survolee.m_6657_())
            g.infobulle(f_96547_, survolee.m_7993_().m_41786_(), sourisX, sourisY);
    }

    // Clicking a slot of the open menu (client then server, through the game mode).
    @Override
    public boolean clic(double x, double y, int bouton) {
        if (super.clic(x, y, bouton)) return true;
        // Only plain clicks are handled here; the game also handles shift-click, dragging,
        // double-click and dropping outside the panel.
        for (Slot slot : f_97732_.f_38839_) {
            int sx = f_97735_ + slot.f_40220_, sy = f_97736_ + slot.f_40221_;
            if (x >= sx - 1 && x < sx + 17 && y >= sy - 1 && y < sy + 17) {
                f_96541_.f_91072_.cliquerCase(slot.indice, bouton, false);
                return true;
            }
        }
        return false;
    }

    // Closing the screen closes the menu on both sides.
    @Override
    public void m_7861_() {
        if (f_96541_ != null) f_96541_.fermerMenu(f_97732_);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
