// Stand-in for Minecraft 1.20.1's LongArrayTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public final class LongArrayTag implements Tag {
    private final long[] v;

    public LongArrayTag(long[] v) { this.v = v; }

    public long[] valeurs() { return v; }

    @Override
    public byte type() { return TAG_LONG_ARRAY; }

    @Override
    public Tag copie() { return new LongArrayTag(v.clone()); }

    @Override
    public void ecrire(DataOutput out) throws IOException {
        out.writeInt(v.length);
        for (long e : v) out.writeLong(e);
    }

    @Override
    public boolean equals(Object o) { return o instanceof LongArrayTag t && Arrays.equals(t.v, v); }

    @Override
    public int hashCode() { return Arrays.hashCode(v); }

    /**
     * Longs 1 and 2 give [L;1, 2] here, while the game writes [L;1L,2L].
     */
    @Override
    public String toString() { return "[L;" + Arrays.toString(v).replaceAll("[\\[\\]]", "") + "]"; }
}
