// Stand-in for Minecraft 1.20.1's DamageSource.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Holds a kind string and an optional causing entity, player or mob by default.
 */
public class DamageSource {
    private final String genre;
    @Nullable
    private final Entity auteur;

    public DamageSource(String genre, @Nullable Entity auteur) {
        this.genre = genre;
        this.auteur = auteur;
    }

    // Damage dealt by an entity: "player" for players, "mob" otherwise.
    public DamageSource(Entity auteur) {
        this(auteur instanceof Player ? "player" : "mob", auteur);
    }

    public String genre() {
        return genre;
    }

    @Nullable
    public Entity m_7639_() {
        return auteur;
    }

    public boolean m_19390_() {
        return auteur instanceof Player p && p.m_150110_().f_35937_;
    }
}
