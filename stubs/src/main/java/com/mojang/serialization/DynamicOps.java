// Stand-in for Mojang DataFixerUpper's DynamicOps (maps keyed by strings).
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number n);

    T createString(String s);

    T createList(Stream<T> elements);

    T createMap(Map<String, T> map);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    DataResult<Map<String, T>> getMapValues(T input);

    // Adds key -> value to a map (or to empty(), giving a new map).
    DataResult<T> mergeToMap(T map, String key, T value);

    default T createInt(int i) { return createNumeric(i); }

    default T createLong(long l) { return createNumeric(l); }

    default T createFloat(float f) { return createNumeric(f); }

    default T createDouble(double d) { return createNumeric(d); }

    default T createByte(byte b) { return createNumeric(b); }

    default T createShort(short s) { return createNumeric(s); }

    default T createBoolean(boolean b) { return createByte((byte) (b ? 1 : 0)); }

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(n -> n.byteValue() != 0);
    }

    default DataResult<T> get(T input, String key) {
        return getMapValues(input).flatMap(m -> m.containsKey(key) ? DataResult.success(m.get(key))
                : DataResult.error(() -> "No key " + key + " in " + input));
    }

    // Structural copy into another format (maps, lists, strings, numbers).
    default <U> U convertTo(DynamicOps<U> sortie, T input) {
        if (sortie == this) {
            @SuppressWarnings("unchecked") U u = (U) input;
            return u;
        }
        DataResult<Map<String, T>> map = getMapValues(input);
        if (map.estReussi()) {
            Map<String, U> copie = new LinkedHashMap<>();
            map.result().orElseThrow().forEach((k, v) -> copie.put(k, convertTo(sortie, v)));
            return sortie.createMap(copie);
        }
        DataResult<String> texte = getStringValue(input);
        if (texte.estReussi()) return sortie.createString(texte.result().orElseThrow());
        DataResult<Number> nombre = getNumberValue(input);
        if (nombre.estReussi()) return sortie.createNumeric(nombre.result().orElseThrow());
        DataResult<Stream<T>> liste = getStream(input);
        if (liste.estReussi()) return sortie.createList(liste.result().orElseThrow().map(e -> convertTo(sortie, e)));
        return sortie.empty();
    }
}
