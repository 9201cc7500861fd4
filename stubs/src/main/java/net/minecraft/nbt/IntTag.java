// Stand-in for Minecraft 1.20.1's IntTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class IntTag extends NumericTag {
    private final int v;

    private IntTag(int v) { this.v = v; }

    /**
     * This makes a new tag on each call, while the game caches tags from -128 to 1024.
     */
    public static IntTag de(int v) { return new IntTag(v); }

    @Override
    public Number nombre() { return v; }

    @Override
    public byte type() { return TAG_INT; }

    @Override
    public void ecrire(DataOutput out) throws IOException { out.writeInt(v); }
}
