// Stand-in for Minecraft 1.20.1's Direction.
package net.minecraft.core;

import java.util.function.Predicate;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

    private final int dx, dy, dz, index2D;

    Direction(int dx, int dy, int dz, int index2D) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
        this.index2D = index2D;
    }

    public Direction m_122424_() {
        return switch (this) {
            case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH; case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST;
        };
    }

    public Direction m_122427_() {
        return switch (this) {
            case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public Direction m_122428_() { return m_122427_().m_122424_(); }

    public int m_122429_() { return dx; }

    public int pasY() { return dy; }

    public int m_122431_() { return dz; }

    public Axis m_122434_() { return dx != 0 ? Axis.X : dy != 0 ? Axis.Y : Axis.Z; }

    // 2D index as in the game: south 0, west 1, north 2, east 3; -1 for up and down.
    public int index2D() { return index2D; }

    public float lacet() { return (index2D & 3) * 90F; }

    public static Direction depuisIndex2D(int i) {
        // Negative indices wrap with floorMod here, so -1 gives EAST; the game takes the absolute
        // remainder, giving WEST for -1.
        return switch (Math.floorMod(i, 4)) { case 0 -> SOUTH; case 1 -> WEST; case 2 -> NORTH; default -> EAST; };
    }

    public static Direction depuisLacet(double lacet) { return depuisIndex2D((int) Math.floor(lacet / 90.0 + 0.5)); }

    public static Direction depuisNom(String nom) {
        for (Direction d : values()) if (d.m_7912_().equals(nom)) return d;
        return null;
    }

    @Override
    public String m_7912_() { return name().toLowerCase(java.util.Locale.ROOT); }

    @Override
    public String toString() { return m_7912_(); }

    public enum Axis implements StringRepresentable, Predicate<Direction> {
        X, Y, Z;

        public boolean horizontal() { return this != Y; }

        @Override
        public boolean test(Direction d) { return d != null && d.m_122434_() == this; }

        @Override
        public String m_7912_() { return name().toLowerCase(java.util.Locale.ROOT); }
    }
}
