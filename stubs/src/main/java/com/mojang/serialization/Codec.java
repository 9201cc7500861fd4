// Stand-in for Mojang DataFixerUpper's Codec: encodes to and decodes from any DynamicOps.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    Codec<String> STRING = new Codec<>() {
        // The prefix is ignored here, whereas DataFixerUpper's primitive codecs fail unless the
        // prefix is empty.
        public <T> DataResult<T> encode(String a, DynamicOps<T> ops, T prefix) { return DataResult.success(ops.createString(a)); }
        public <T> DataResult<String> parse(DynamicOps<T> ops, T input) { return ops.getStringValue(input); }
    };
    Codec<Boolean> BOOL = new Codec<>() {
        public <T> DataResult<T> encode(Boolean a, DynamicOps<T> ops, T prefix) { return DataResult.success(ops.createBoolean(a)); }
        public <T> DataResult<Boolean> parse(DynamicOps<T> ops, T input) { return ops.getBooleanValue(input); }
    };
    Codec<Integer> INT = nombre(Number::intValue);

    // createNumeric keeps the Java type (Integer, Byte...), so the format picks the matching kind.
    static <N extends Number> Codec<N> nombre(Function<Number, N> conversion) {
        return new Codec<>() {
            public <T> DataResult<T> encode(N a, DynamicOps<T> ops, T prefix) { return DataResult.success(ops.createNumeric(a)); }
            public <T> DataResult<N> parse(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(conversion); }
        };
    }

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return encode(input, ops, ops.empty());
    }

    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return new Codec<>() {
            public <T> DataResult<T> encode(List<A> liste, DynamicOps<T> ops, T prefix) {
                List<T> sortie = new ArrayList<>();
                for (A a : liste) {
                    DataResult<T> r = element.encodeStart(ops, a);
                    if (!r.estReussi()) return r;
                    sortie.add(r.result().orElseThrow());
                }
                return DataResult.success(ops.createList(sortie.stream()));
            }

            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(flux -> {
                    List<A> sortie = new ArrayList<>();
                    for (T t : (Iterable<T>) flux::iterator) {
                        DataResult<A> r = element.parse(ops, t);
                        // Stops at the first bad element and keeps no partial list, while
                        // DataFixerUpper's list codec goes on decoding the rest.
                        if (!r.estReussi()) return DataResult.error(() -> r.erreur().orElse("?"));
                        sortie.add(r.result().orElseThrow());
                    }
                    return DataResult.success(List.copyOf(sortie));
                });
            }
        };
    }

    default MapCodec<A> fieldOf(String nom) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            public <T> DataResult<T> encode(A a, DynamicOps<T> ops, T prefix) {
                return codec.encodeStart(ops, a).flatMap(v -> ops.mergeToMap(prefix, nom, v));
            }

            public <T> DataResult<A> decode(DynamicOps<T> ops, T input) {
                return ops.get(input, nom).flatMap(v -> codec.parse(ops, v));
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> vers, Function<? super S, ? extends A> depuis) {
        return comapFlatMap(a -> DataResult.success(vers.apply(a)), depuis);
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> vers,
                                      Function<? super S, ? extends A> depuis) {
        Codec<A> codec = this;
        return new Codec<>() {
            public <T> DataResult<T> encode(S s, DynamicOps<T> ops, T prefix) { return codec.encode(depuis.apply(s), ops, prefix); }

            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
                return codec.parse(ops, input).flatMap(a -> vers.apply(a).map(s -> (S) s));
            }
        };
    }
}
