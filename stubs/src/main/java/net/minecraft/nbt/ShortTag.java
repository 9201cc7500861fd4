// Stand-in for Minecraft 1.20.1's ShortTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class ShortTag extends NumericTag {
    private final short v;

    private ShortTag(short v) { this.v = v; }

    /**
     * A new tag is made on every call, while the game caches small values.
     */
    public static ShortTag de(short v) { return new ShortTag(v); }

    @Override
    public Number nombre() { return v; }

    @Override
    public byte type() { return TAG_SHORT; }

    @Override
    public void ecrire(DataOutput out) throws IOException { out.writeShort(v); }
}
