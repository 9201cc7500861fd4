// Stand-in for Minecraft 1.20.1's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final MinecraftServer serveur;
    private final ServerLevel niveau;
    private final Vec3 position;
    @Nullable
    private final Entity entite;
    private final int permission;
    private final String nom;
    // Who reads the feedback: a player gets it in chat, anything else prints it like chat.
    @Nullable
    private final Player lecteur;

    public CommandSourceStack(MinecraftServer serveur, ServerLevel niveau, Vec3 position, @Nullable Entity entite,
                              int permission, String nom, @Nullable Player lecteur) {
        this.serveur = serveur;
        this.niveau = niveau;
        this.position = position;
        this.entite = entite;
        this.permission = permission;
        this.nom = nom;
        this.lecteur = lecteur;
    }

    public boolean m_6761_(int niveauRequis) {
        return permission >= niveauRequis;
    }

    public CommandSourceStack m_81329_(Entity e) {
        // The name becomes the entity's class name; the game uses the entity's own name.
        return new CommandSourceStack(serveur, niveau, position, e, permission, e.getClass().getSimpleName(), lecteur);
    }

    public CommandSourceStack m_81348_(Vec3 p) {
        return new CommandSourceStack(serveur, niveau, p, entite, permission, nom, lecteur);
    }

    public CommandSourceStack avecPermission(int niveauPermission) {
        return new CommandSourceStack(serveur, niveau, position, entite, niveauPermission, nom, lecteur);
    }

    public Vec3 m_81371_() { return position; }

    public ServerLevel m_81372_() { return niveau; }

    public MinecraftServer serveur() { return serveur; }

    @Nullable
    public Entity entite() { return entite; }

    public int permission() { return permission; }

    public String nom() { return nom; }

    public void m_81352_(Component message) {
        afficher(message);
    }

    /**
     * The broadcast flag is ignored; the game also tells operators when it is true.
     */
    public void m_288197_(Supplier<Component> message, boolean diffuserAuxAdmins) {
        afficher(message.get());
    }

    /**
     * Failures are not styled red here, unlike the game.
     */
    private void afficher(Component message) {
        if (lecteur != null) lecteur.m_5661_(message, false);
        else System.out.println("[Chat] " + message.getString());
    }
}
