// Stand-in for Minecraft 1.20.1's FloatTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class FloatTag extends NumericTag {
    private final float v;

    private FloatTag(float v) { this.v = v; }

    public static FloatTag de(float v) { return new FloatTag(v); }

    @Override
    public Number nombre() { return v; }

    @Override
    public byte type() { return TAG_FLOAT; }

    @Override
    public void ecrire(DataOutput out) throws IOException { out.writeFloat(v); }
}
