// Stand-in for Minecraft 1.20.1's GameType.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL(0, "survival"), CREATIVE(1, "creative"), ADVENTURE(2, "adventure"), SPECTATOR(3, "spectator");

    private final int id;
    private final String nom;

    GameType(int id, String nom) {
        this.id = id;
        this.nom = nom;
    }

    public int id() { return id; }

    public String nom() { return nom; }

    public static GameType parId(int id) {
        for (GameType t : values()) if (t.id == id) return t;
        return SURVIVAL;
    }
}
