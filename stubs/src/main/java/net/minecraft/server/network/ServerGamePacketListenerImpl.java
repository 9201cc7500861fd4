// Stand-in for Minecraft 1.20.1's ServerGamePacketListenerImpl: the player's link to its client.
package net.minecraft.server.network;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final MinecraftServer serveur;
    private final ServerPlayer joueur;

    public ServerGamePacketListenerImpl(MinecraftServer serveur, ServerPlayer joueur) {
        this.serveur = serveur;
        this.joueur = joueur;
    }

    public ServerPlayer joueur() { return joueur; }

    // Moves the server player and its client player.
    public void m_9774_(double x, double y, double z, float rotY, float rotX) {
        joueur.m_7678_(x, y, z, rotY, rotX);
        joueur.teleporterClient();
    }
}
