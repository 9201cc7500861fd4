// Stand-in for Minecraft 1.20.1's ByteArrayTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public final class ByteArrayTag implements Tag {
    private final byte[] v;

    public ByteArrayTag(byte[] v) { this.v = v; }

    public byte[] valeurs() { return v; }

    @Override
    public byte type() { return TAG_BYTE_ARRAY; }

    @Override
    public Tag copie() { return new ByteArrayTag(v.clone()); }

    @Override
    public void ecrire(DataOutput out) throws IOException {
        out.writeInt(v.length);
        for (byte e : v) out.writeByte(e);
    }

    @Override
    public boolean equals(Object o) { return o instanceof ByteArrayTag t && Arrays.equals(t.v, v); }

    @Override
    public int hashCode() { return Arrays.hashCode(v); }

    /**
     * Bytes 1 and 2 give [B;1, 2] here, while the game writes [B;1B,2B].
     */
    @Override
    public String toString() { return "[B;" + Arrays.toString(v).replaceAll("[\\[\\]]", "") + "]"; }
}
