// Stand-in for Minecraft 1.20.1's NbtOps: DynamicOps over NBT tags (null is the empty value).
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps f_128958_ = new NbtOps();

    protected NbtOps() {}

    /**
     * Null is the empty value here, while the game uses the end tag for it.
     */
    @Override
    public Tag empty() { return null; }

    @Override
    public Tag createNumeric(Number n) {
        // Each number keeps its own tag type here, while the game's createNumeric always builds a
        // double tag.
        if (n instanceof Integer i) return IntTag.de(i);
        if (n instanceof Byte b) return ByteTag.de(b);
        if (n instanceof Short s) return ShortTag.de(s);
        if (n instanceof Long l) return LongTag.de(l);
        if (n instanceof Float f) return FloatTag.de(f);
        return DoubleTag.de(n.doubleValue());
    }

    @Override
    public Tag createString(String s) { return StringTag.de(s); }

    @Override
    public Tag createList(Stream<Tag> elements) {
        ListTag l = new ListTag();
        elements.forEach(l::add);
        return l;
    }

    @Override
    public Tag createMap(Map<String, Tag> map) {
        CompoundTag c = new CompoundTag();
        map.forEach(c::m_128365_);
        return c;
    }

    @Override
    public DataResult<Number> getNumberValue(Tag t) {
        return t instanceof NumericTag n ? DataResult.success(n.nombre()) : DataResult.error(() -> "Not a number: " + t);
    }

    @Override
    public DataResult<String> getStringValue(Tag t) {
        return t instanceof StringTag s ? DataResult.success(s.texte()) : DataResult.error(() -> "Not a string: " + t);
    }

    @Override
    public DataResult<Stream<Tag>> getStream(Tag t) {
        if (t instanceof ListTag l) return DataResult.success(l.stream());
        if (t instanceof IntArrayTag a) return DataResult.success(IntStream.of(a.valeurs()).mapToObj(IntTag::de));
        if (t instanceof LongArrayTag a) return DataResult.success(LongStream.of(a.valeurs()).mapToObj(LongTag::de));
        if (t instanceof ByteArrayTag a) {
            byte[] v = a.valeurs();
            return DataResult.success(IntStream.range(0, v.length).mapToObj(i -> ByteTag.de(v[i])));
        }
        return DataResult.error(() -> "Not a list: " + t);
    }

    @Override
    public DataResult<Map<String, Tag>> getMapValues(Tag t) {
        if (!(t instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + t);
        Map<String, Tag> m = new LinkedHashMap<>();
        for (String k : c.cles()) m.put(k, c.m_128423_(k));
        return DataResult.success(m);
    }

    @Override
    public DataResult<Tag> mergeToMap(Tag map, String cle, Tag valeur) {
        // A null map counts as empty here, where the game takes the end tag for that role.
        if (map != null && !(map instanceof CompoundTag)) return DataResult.error(() -> "mergeToMap called with not a map: " + map);
        CompoundTag c = map == null ? new CompoundTag() : ((CompoundTag) map).copie();
        c.m_128365_(cle, valeur);
        return DataResult.success(c);
    }

    @Override
    public String toString() { return "NBT"; }
}
