// Stand-in for Minecraft 1.20.1's Screenshot.
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Consumer;

import javax.annotation.Nullable;
import javax.imageio.ImageIO;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.network.chat.Component;

public class Screenshot {
    private Screenshot() {}

    // Draws a frame into the target (when it is the game's) and writes it to <gameDir>/screenshots/<name>.
    public static void m_92295_(File dossierJeu, @Nullable String nom, RenderTarget cible, Consumer<Component> messages) {
        Minecraft jeu = Minecraft.m_91087_();
        // Minecraft only reads the target as already drawn; this stub renders a fresh frame first,
        // and only when the target is the game's own.
        if (jeu != null && jeu.m_91385_() == cible) jeu.dessiner();
        if (nom == null) nom = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date()) + ".png";
        File fichier = new File(new File(dossierJeu, "screenshots"), nom);
        try {
            fichier.getParentFile().mkdirs();
            if (!ImageIO.write(cible.image(), "png", fichier)) throw new IOException("no PNG writer");
            messages.accept(Component.m_237110_("screenshot.success", fichier.getName()));
        } catch (IOException e) {
            messages.accept(Component.m_237110_("screenshot.failure", e.getMessage()));
        }
    }
}
