// Stand-in for Minecraft 1.20.1's LongTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class LongTag extends NumericTag {
    private final long v;

    private LongTag(long v) { this.v = v; }

    /**
     * This makes a new tag on each call, while the game caches tags from -128 to 1024.
     */
    public static LongTag de(long v) { return new LongTag(v); }

    @Override
    public Number nombre() { return v; }

    @Override
    public byte type() { return TAG_LONG; }

    @Override
    public void ecrire(DataOutput out) throws IOException { out.writeLong(v); }
}
