// Stand-in for Minecraft 1.20.1's IntArrayTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public final class IntArrayTag implements Tag {
    private final int[] v;

    public IntArrayTag(int[] v) { this.v = v; }

    public int[] valeurs() { return v; }

    @Override
    public byte type() { return TAG_INT_ARRAY; }

    @Override
    public Tag copie() { return new IntArrayTag(v.clone()); }

    @Override
    public void ecrire(DataOutput out) throws IOException {
        out.writeInt(v.length);
        for (int e : v) out.writeInt(e);
    }

    @Override
    public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.v, v); }

    @Override
    public int hashCode() { return Arrays.hashCode(v); }

    /**
     * Ints 1 and 2 give [I;1, 2] here, with a space after each comma, where the game writes
     * [I;1,2].
     */
    @Override
    public String toString() { return "[I;" + Arrays.toString(v).replaceAll("[\\[\\]]", "") + "]"; }
}
