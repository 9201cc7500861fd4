// Replacement for the port1201 library's StreamCodec.
package com.morecubic.port1201;

import java.util.function.Function;

public interface StreamCodec<B, V> {
    V decode(B tampon);

    void encode(B tampon, V valeur);

    static <B, V> StreamCodec<B, V> creer(java.util.function.BiConsumer<B, V> ecrire, Function<B, V> lire) {
        return new StreamCodec<>() {
            public V decode(B tampon) { return lire.apply(tampon); }
            public void encode(B tampon, V valeur) { ecrire.accept(tampon, valeur); }
        };
    }

    default <O> StreamCodec<B, O> map(Function<? super V, ? extends O> vers, Function<? super O, ? extends V> depuis) {
        return creer((b, o) -> encode(b, depuis.apply(o)), b -> vers.apply(decode(b)));
    }

    default <O> StreamCodec<B, O> apply(CodecOperation<B, V, O> operation) {
        return operation.apply(this);
    }

    @SuppressWarnings("unchecked")
    default <S extends B> StreamCodec<S, V> cast() {
        return (StreamCodec<S, V>) this;
    }

    static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> lire1,
                                                  Function<T1, C> fabrique) {
        return creer((b, c) -> codec1.encode(b, lire1.apply(c)), b -> fabrique.apply(codec1.decode(b)));
    }

    interface CodecOperation<B, S, T> {
        StreamCodec<B, T> apply(StreamCodec<B, S> codec);
    }
}
