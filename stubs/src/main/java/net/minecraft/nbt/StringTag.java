// Stand-in for Minecraft 1.20.1's StringTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class StringTag implements Tag {
    private final String v;

    private StringTag(String v) { this.v = java.util.Objects.requireNonNull(v); }

    public static StringTag de(String v) { return new StringTag(v); }

    @Override
    public byte type() { return TAG_STRING; }

    @Override
    public Tag copie() { return this; }

    @Override
    public void ecrire(DataOutput out) throws IOException { out.writeUTF(v); }

    @Override
    public String texte() { return v; }

    @Override
    public boolean equals(Object o) { return o instanceof StringTag s && s.v.equals(v); }

    @Override
    public int hashCode() { return v.hashCode(); }

    /**
     * Always uses double quotes, while the game picks single quotes for text that holds only
     * double quotes.
     */
    @Override
    public String toString() { return '"' + v.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
