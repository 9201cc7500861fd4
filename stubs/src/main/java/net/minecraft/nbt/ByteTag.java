// Stand-in for Minecraft 1.20.1's ByteTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class ByteTag extends NumericTag {
    private final byte v;

    private ByteTag(byte v) { this.v = v; }

    /**
     * This makes a new tag on each call, while the game hands out cached tags for every byte
     * value.
     */
    public static ByteTag de(byte v) { return new ByteTag(v); }

    @Override
    public Number nombre() { return v; }

    @Override
    public byte type() { return TAG_BYTE; }

    @Override
    public void ecrire(DataOutput out) throws IOException { out.writeByte(v); }
}
