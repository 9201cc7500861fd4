// Stand-in for Minecraft 1.20.1's PlayerList: players by uuid, their data in <world>/playerdata/.
package net.minecraft.server.players;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Keeps joined players by uuid in join order: connecter loads <uuid>.dat or places the player at
 * spawn, quitter and sauver write that file, and vider drops everyone without saving.
 */
public class PlayerList {
    private final MinecraftServer serveur;
    private final Map<UUID, ServerPlayer> joueurs = new LinkedHashMap<>();

    public PlayerList(MinecraftServer serveur) {
        this.serveur = serveur;
    }

    @Nullable
    public ServerPlayer m_11259_(UUID uuid) {
        return joueurs.get(uuid);
    }

    public List<ServerPlayer> joueurs() {
        return new ArrayList<>(joueurs.values());
    }

    private Path fichier(UUID uuid) {
        return serveur.dossier().resolve("playerdata").resolve(uuid + ".dat");
    }

    // A player joins: its saved data, else the world spawn and the world's game mode.
    public ServerPlayer connecter(UUID uuid, String nom) {
        ServerPlayer present = joueurs.get(uuid);
        if (present != null) return present;
        ServerLevel niveau = serveur.m_129783_();
        ServerPlayer joueur = new ServerPlayer(serveur, niveau, uuid, nom);
        CompoundTag tag = NbtIo.lire(fichier(uuid));
        if (tag != null) {
            joueur.lire(tag);
        } else {
            BlockPos p = niveau.m_220360_();
            joueur.m_7678_(p.m_123341_() + 0.5, p.m_123342_(), p.m_123343_() + 0.5, 0F, 0F);
            joueur.m_143403_(serveur.m_129910_().modeDeJeu());
        }
        joueurs.put(uuid, joueur);
        niveau.m_7967_(joueur);
        return joueur;
    }

    public void quitter(ServerPlayer joueur) {
        NbtIo.ecrire(joueur.ecrire(new CompoundTag()), fichier(joueur.m_20148_()));
        joueurs.remove(joueur.m_20148_());
        joueur.m_9236_().retirer(joueur);
    }

    public void sauver() {
        for (ServerPlayer j : joueurs.values()) NbtIo.ecrire(j.ecrire(new CompoundTag()), fichier(j.m_20148_()));
    }

    public void vider() {
        for (ServerPlayer j : joueurs()) {
            joueurs.remove(j.m_20148_());
            j.m_9236_().retirer(j);
        }
    }
}
