// Stand-in for Mojang DataFixerUpper's MapCodec: fields read from and merged into a map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    /**
     * Takes the whole encoded value, where DataFixerUpper's MapCodec.decode takes a MapLike of its
     * entries.
     */
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, T input);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(getter, this);
    }

    public Codec<A> codec() {
        MapCodec<A> moi = this;
        return new Codec<>() {
            public <T> DataResult<T> encode(A a, DynamicOps<T> ops, T prefix) {
                T depart = prefix == null || prefix.equals(ops.empty()) ? ops.createMap(new LinkedHashMap<>()) : prefix;
                return moi.encode(a, ops, depart);
            }

            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return ops.getMapValues(input).flatMap(m -> moi.decode(ops, input));
            }
        };
    }
}
