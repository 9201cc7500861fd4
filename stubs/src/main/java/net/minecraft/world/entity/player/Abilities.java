// Stand-in for Minecraft 1.20.1's Abilities.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;

    // Copies every ability (server to client sync).
    public void copier(Abilities autre) {
        this.f_35937_ = autre.f_35937_;
    }
}
