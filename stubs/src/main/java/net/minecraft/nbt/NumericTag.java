// Stand-in for Minecraft 1.20.1's NumericTag.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number nombre();

    @Override
    public Tag copie() { return this; }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumericTag n && n.type() == type() && n.nombre().equals(nombre());
    }

    @Override
    public int hashCode() { return nombre().hashCode(); }

    @Override
    public String toString() {
        // Longs get a lowercase l here, while the game's text writes L.
        String s = "bsilfd".substring(type() - 1, type());
        return nombre() + (s.equals("i") ? "" : s);
    }
}
