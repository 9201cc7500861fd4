// Stand-in for Minecraft 1.20.1's NbtIo.
package net.minecraft.nbt;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class NbtIo {
    private NbtIo() {}

    // Gzipped named root compound, like the game's level files; written through a temp file.
    public static void ecrire(CompoundTag tag, Path fichier) {
        try {
            if (fichier.getParent() != null) Files.createDirectories(fichier.getParent());
            // Data goes first to a .tmp file beside the target, which is then moved over it,
            // whereas the game's compressed write opens the target file directly.
            Path tmp = fichier.resolveSibling(fichier.getFileName() + ".tmp");
            try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(Files.newOutputStream(tmp))))) {
                ecrireFlux(tag, out);
            }
            Files.move(tmp, fichier, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Null when the file does not exist.
    public static CompoundTag lire(Path fichier) {
        // A missing file gives null here, while the game's compressed read throws because the file
        // is not found.
        if (!Files.exists(fichier)) return null;
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(Files.newInputStream(fichier))))) {
            return lireFlux(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void ecrireFlux(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(Tag.TAG_COMPOUND);
        out.writeUTF("");
        tag.ecrire(out);
    }

    public static CompoundTag lireFlux(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a named compound tag");
        in.readUTF();
        return (CompoundTag) lireCharge(type, in, 0);
    }

    public static Tag lireCharge(byte type, DataInput in, int profondeur) throws IOException {
        if (profondeur > 512) throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
        switch (type) {
            case Tag.TAG_BYTE: return ByteTag.de(in.readByte());
            case Tag.TAG_SHORT: return ShortTag.de(in.readShort());
            case Tag.TAG_INT: return IntTag.de(in.readInt());
            case Tag.TAG_LONG: return LongTag.de(in.readLong());
            case Tag.TAG_FLOAT: return FloatTag.de(in.readFloat());
            case Tag.TAG_DOUBLE: return DoubleTag.de(in.readDouble());
            case Tag.TAG_STRING: return StringTag.de(in.readUTF());
            case Tag.TAG_BYTE_ARRAY: { byte[] t = new byte[in.readInt()]; in.readFully(t); return new ByteArrayTag(t); }
            case Tag.TAG_INT_ARRAY: { int[] t = new int[in.readInt()]; for (int i = 0; i < t.length; i++) t[i] = in.readInt(); return new IntArrayTag(t); }
            case Tag.TAG_LONG_ARRAY: { long[] t = new long[in.readInt()]; for (int i = 0; i < t.length; i++) t[i] = in.readLong(); return new LongArrayTag(t); }
            case Tag.TAG_LIST: {
                byte te = in.readByte();
                int n = in.readInt();
                ListTag l = new ListTag();
                for (int i = 0; i < n; i++) l.add(lireCharge(te, in, profondeur + 1));
                return l;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag c = new CompoundTag();
                for (byte t; (t = in.readByte()) != Tag.TAG_END; ) {
                    String cle = in.readUTF();
                    c.m_128365_(cle, lireCharge(t, in, profondeur + 1));
                }
                return c;
            }
            default: throw new IOException("Invalid tag id: " + type);
        }
    }
}
