// Stand-in for Minecraft 1.20.1's TitleScreen.
package net.minecraft.client.gui.screens;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.litteral("Minecraft"));
    }

    @Override
    protected void m_7856_() {
        // There are only two buttons here, unlike the game's title screen.
        int x = f_96543_ / 2 - 100, y = f_96544_ / 4 + 48;
        // Singleplayer: the last played world, or a new one.
        m_142416_(new Button(x, y, 200, 20, Component.litteral("Singleplayer"), b -> {
            // The game's Singleplayer button opens the world list screen, while this one loads or
            // creates a world directly.
            File[] mondes = new File(f_96541_.f_91069_, "saves").listFiles(File::isDirectory);
            if (mondes != null && mondes.length > 0) {
                File dernier = Arrays.stream(mondes).max(Comparator.comparingLong(File::lastModified)).get();
                f_96541_.m_231466_().m_233133_(this, dernier.getName());
            } else {
                f_96541_.m_231466_().creerParDefaut("New World", false);
            }
        }));
        m_142416_(new Button(x, y + 24 * 3 + 12, 200, 20, Component.litteral("Quit Game"), b -> f_96541_.m_91395_()));
    }

    @Override
    public void m_88315_(GuiGraphics g, int sourisX, int sourisY, float partiel) {
        g.m_280509_(0, 0, f_96543_, f_96544_, 0xFF1E1A16);
        g.centre(f_96547_, Component.litteral("MINECRAFT"), f_96543_ / 2, 30, 0xFFFFFF);
        g.m_280488_(f_96547_, "Minecraft 1.20.1 (stand-in)", 2, f_96544_ - 10, 0xFFFFFF);
        super.m_88315_(g, sourisX, sourisY, partiel);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
