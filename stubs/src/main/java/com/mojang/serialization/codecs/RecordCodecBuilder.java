// Stand-in for Mojang DataFixerUpper's RecordCodecBuilder: a record codec from its fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> champ;

    public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> champ) {
        this.getter = getter;
        this.champ = champ;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> plan) {
        return mapCodec(plan).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> plan) {
        RecordCodecBuilder<O, O> fini = plan.apply(new Instance<>());
        return fini.champ;
    }

    private <T> DataResult<T> ecrire(O o, DynamicOps<T> ops, DataResult<T> avant) {
        return avant.flatMap(p -> champ.encode(getter.apply(o), ops, p));
    }

    private <T> DataResult<F> lire(DynamicOps<T> ops, T input) {
        return champ.decode(ops, input);
    }

    private static <O> RecordCodecBuilder<O, O> fini(Ecriture<O> ecriture, Lecture<O> lecture) {
        return new RecordCodecBuilder<>(o -> o, new MapCodec<>() {
            public <T> DataResult<T> encode(O o, DynamicOps<T> ops, T prefix) { return ecriture.ecrire(o, ops, prefix); }

            public <T> DataResult<O> decode(DynamicOps<T> ops, T input) { return lecture.lire(ops, input); }
        });
    }

    private interface Ecriture<O> {
        <T> DataResult<T> ecrire(O o, DynamicOps<T> ops, T prefix);
    }

    private interface Lecture<O> {
        <T> DataResult<O> lire(DynamicOps<T> ops, T input);
    }

    /**
     * Only one- and two-field groups exist here, while DataFixerUpper's Instance can group up to
     * sixteen fields.
     */
    public static final class Instance<O> {
        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> a) { return new P1<>(a); }

        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> a, RecordCodecBuilder<O, T2> b) {
            return new P2<>(a, b);
        }
    }

    public record P1<O, T1>(RecordCodecBuilder<O, T1> a) {
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function<T1, O> f) {
            return fini(new Ecriture<>() {
                public <T> DataResult<T> ecrire(O o, DynamicOps<T> ops, T p) { return a.ecrire(o, ops, DataResult.success(p)); }
            }, new Lecture<>() {
                public <T> DataResult<O> lire(DynamicOps<T> ops, T in) { return a.lire(ops, in).map(f); }
            });
        }
    }

    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> a, RecordCodecBuilder<O, T2> b) {
        public RecordCodecBuilder<O, O> apply(Instance<O> i, BiFunction<T1, T2, O> f) {
            return fini(new Ecriture<>() {
                public <T> DataResult<T> ecrire(O o, DynamicOps<T> ops, T p) {
                    return b.ecrire(o, ops, a.ecrire(o, ops, DataResult.success(p)));
                }
            }, new Lecture<>() {
                public <T> DataResult<O> lire(DynamicOps<T> ops, T in) {
                    return a.lire(ops, in).flatMap(x -> b.lire(ops, in).map(y -> f.apply(x, y)));
                }
            });
        }
    }
}
