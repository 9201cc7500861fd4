// Stand-in for Minecraft 1.20.1's FriendlyByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.DuplicatedByteBuf;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;

// Shares the source's bytes (netty's duplicate view), with its own read and write indexes.
@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
    public FriendlyByteBuf(ByteBuf source) { super(source); }

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        writeLong(pos.enLong());
        return this;
    }

    public BlockPos m_130135_() { return BlockPos.deLong(readLong()); }

    public FriendlyByteBuf ecrireVarInt(int v) {
        while ((v & -128) != 0) {
            writeByte(v & 127 | 128);
            v >>>= 7;
        }
        writeByte(v);
        return this;
    }

    public int lireVarInt() {
        int v = 0, n = 0;
        byte b;
        do {
            b = readByte();
            v |= (b & 127) << n++ * 7;
            if (n > 5) throw new RuntimeException("VarInt too big");
        } while ((b & 128) != 0);
        return v;
    }

    public FriendlyByteBuf ecrireTexte(String s) {
        byte[] o = s.getBytes(StandardCharsets.UTF_8);
        ecrireVarInt(o.length);
        writeBytes(o);
        return this;
    }

    /**
     * No length limit is checked here, unlike the game's readUtf, which rejects strings longer
     * than 32767 characters.
     */
    public String lireTexte() {
        byte[] o = new byte[lireVarInt()];
        readBytes(o);
        return new String(o, StandardCharsets.UTF_8);
    }

    // A null tag is written as a single end byte, as in the game.
    public FriendlyByteBuf ecrireNbt(CompoundTag tag) {
        try {
            if (tag == null) writeByte(Tag.TAG_END);
            else NbtIo.ecrireFlux(tag, new ByteBufOutputStream(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /**
     * No size limit is applied while reading, unlike the game's NBT reader.
     */
    public CompoundTag lireNbt() {
        if (getByte(readerIndex()) == Tag.TAG_END) {
            readByte();
            return null;
        }
        try {
            return NbtIo.lireFlux(new ByteBufInputStream(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
