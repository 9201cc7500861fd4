// Stand-in for Minecraft 1.20.1's SoundType.
package net.minecraft.world.level.block;

// Sounds are not played by the stand-in: a sound type is only its name.
public class SoundType {
    public static final SoundType f_56742_ = new SoundType("stone");
    public static final SoundType f_56745_ = new SoundType("wool");

    private final String nom;

    public SoundType(String nom) {
        this.nom = nom;
    }

    @Override
    public String toString() {
        return nom;
    }
}
