// Stand-in for Minecraft 1.20.1's StringRepresentable.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The enum codec maps each constant's serialized name to it; parsing an unknown name gives an
 * error result.
 */
public interface StringRepresentable {
    String m_7912_();

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> m_216439_(Supplier<E[]> valeurs) {
        return new EnumCodec<>(valeurs.get());
    }

    // Encodes an enum constant as its serialized name.
    class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final Map<String, E> parNom = new LinkedHashMap<>();

        public EnumCodec(E[] valeurs) {
            for (E e : valeurs) parNom.put(e.m_7912_(), e);
        }

        public E parNom(String nom) { return parNom.get(nom); }

        @Override
        public <T> DataResult<T> encode(E e, DynamicOps<T> ops, T prefix) { return DataResult.success(ops.createString(e.m_7912_())); }

        @Override
        public <T> DataResult<E> parse(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input).flatMap(n -> parNom.containsKey(n) ? DataResult.success(parNom.get(n))
                : DataResult.error(() -> "Unknown element name: " + n));
        }
    }
}
