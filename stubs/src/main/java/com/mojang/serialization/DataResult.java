// Stand-in for Mojang DataFixerUpper's DataResult.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R valeur;
    private final Supplier<String> erreur;

    private DataResult(R valeur, Supplier<String> erreur) {
        this.valeur = valeur;
        this.erreur = erreur;
    }

    public static <R> DataResult<R> success(R valeur) {
        return new DataResult<>(valeur, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    public Optional<R> result() {
        return erreur == null ? Optional.ofNullable(valeur) : Optional.empty();
    }

    public Optional<String> erreur() {
        return erreur == null ? Optional.empty() : Optional.of(erreur.get());
    }

    public boolean estReussi() {
        return erreur == null;
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> f) {
        return erreur == null ? success(f.apply(valeur)) : error(erreur);
    }

    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) {
        return erreur == null ? f.apply(valeur) : error(erreur);
    }

    /**
     * partielPermis is ignored, since no result here holds a partial value; DataFixerUpper returns
     * that partial value when it is allowed.
     */
    public R getOrThrow(boolean partielPermis, Consumer<String> siErreur) {
        if (erreur == null) return valeur;
        String message = erreur.get();
        siErreur.accept(message);
        throw new RuntimeException(message);
    }

    @Override
    public String toString() {
        return erreur == null ? "DataResult.success[" + valeur + "]" : "DataResult.error[" + erreur.get() + "]";
    }
}
