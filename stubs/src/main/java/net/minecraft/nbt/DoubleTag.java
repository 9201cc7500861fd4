// Stand-in for Minecraft 1.20.1's DoubleTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class DoubleTag extends NumericTag {
    private final double v;

    private DoubleTag(double v) { this.v = v; }

    public static DoubleTag de(double v) { return new DoubleTag(v); }

    @Override
    public Number nombre() { return v; }

    @Override
    public byte type() { return TAG_DOUBLE; }

    @Override
    public void ecrire(DataOutput out) throws IOException { out.writeDouble(v); }
}
