// Replacement for the port1201 library's ByteBufCodecs.
package com.morecubic.port1201;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class ByteBufCodecs {
    private ByteBufCodecs() {}

    // Length as a VarInt, then the UTF-8 bytes, as the game writes strings.
    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.creer(
            (b, s) -> {
                byte[] octets = s.getBytes(StandardCharsets.UTF_8);
                ecrireVarInt(b, octets.length);
                b.writeBytes(octets);
            },
            b -> {
                byte[] octets = new byte[lireVarInt(b)];
                b.readBytes(octets);
                return new String(octets, StandardCharsets.UTF_8);
            });


    public static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> StreamCodec.creer(
                (b, liste) -> {
                    ecrireVarInt(b, liste.size());
                    for (V v : liste) codec.encode(b, v);
                },
                b -> {
                    int n = lireVarInt(b);
                    List<V> liste = new ArrayList<>(n);
                    for (int i = 0; i < n; i++) liste.add(codec.decode(b));
                    return liste;
                });
    }

    static void ecrireVarInt(ByteBuf b, int v) {
        while ((v & ~0x7F) != 0) {
            b.writeByte((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        b.writeByte(v);
    }

    static int lireVarInt(ByteBuf b) {
        int v = 0, decalage = 0;
        byte octet;
        do {
            octet = b.readByte();
            v |= (octet & 0x7F) << decalage;
            decalage += 7;
            if (decalage > 35) throw new IllegalStateException("VarInt too big");
        } while ((octet & 0x80) != 0);
        return v;
    }
}
