// Stand-in for Mojang DataFixerUpper's DynamicOps (maps keyed by strings).
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number n);

    T createString(String s);

    T createList(Stream<T> elements);

    /**
     * Takes string keys, where DataFixerUpper's createMap takes keys of the ops' own type T.
     */
    T createMap(Map<String, T> map);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    DataResult<Map<String, T>> getMapValues(T input);

    // Adds key -> value to a map (or to empty(), giving a new map).
    DataResult<T> mergeToMap(T map, String key, T value);

    default T createInt(int i) { return createNumeric(i); }

    default T createByte(byte b) { return createNumeric(b); }

    default T createBoolean(boolean b) { return createByte((byte) (b ? 1 : 0)); }

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(n -> n.byteValue() != 0);
    }

    default DataResult<T> get(T input, String key) {
        return getMapValues(input).flatMap(m -> m.containsKey(key) ? DataResult.success(m.get(key))
                : DataResult.error(() -> "No key " + key + " in " + input));
    }
}
