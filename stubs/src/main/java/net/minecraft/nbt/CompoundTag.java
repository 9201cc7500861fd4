// Stand-in for Minecraft 1.20.1's CompoundTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    /**
     * Keys keep insertion order here, so writing and printing follow it, while the game's compound
     * uses a hash map with no set order.
     */
    private final Map<String, Tag> valeurs = new LinkedHashMap<>();

    public CompoundTag() {}

    @Override
    public byte type() { return TAG_COMPOUND; }

    public Set<String> cles() { return valeurs.keySet(); }

    public int taille() { return valeurs.size(); }

    public boolean estVide() { return valeurs.isEmpty(); }

    public void retirer(String cle) { valeurs.remove(cle); }

    public Tag m_128365_(String cle, Tag t) {
        if (t == null) throw new NullPointerException("Invalid null NBT value with key " + cle);
        return valeurs.put(cle, t);
    }

    public void m_128359_(String cle, String v) { m_128365_(cle, StringTag.de(v)); }

    public void m_128379_(String cle, boolean v) { m_128365_(cle, ByteTag.de((byte) (v ? 1 : 0))); }

    public void m_128385_(String cle, int[] v) { m_128365_(cle, new IntArrayTag(v)); }

    public void m_128405_(String cle, int v) { m_128365_(cle, IntTag.de(v)); }

    public void mettreOctet(String cle, byte v) { m_128365_(cle, ByteTag.de(v)); }

    public void mettreCourt(String cle, short v) { m_128365_(cle, ShortTag.de(v)); }

    public void mettreLong(String cle, long v) { m_128365_(cle, LongTag.de(v)); }

    public void mettreFloat(String cle, float v) { m_128365_(cle, FloatTag.de(v)); }

    public void mettreDouble(String cle, double v) { m_128365_(cle, DoubleTag.de(v)); }

    public void mettreUuid(String cle, UUID u) {
        long a = u.getMostSignificantBits(), b = u.getLeastSignificantBits();
        m_128385_(cle, new int[] {(int) (a >> 32), (int) a, (int) (b >> 32), (int) b});
    }

    public Tag m_128423_(String cle) { return valeurs.get(cle); }

    public boolean m_128441_(String cle) { return valeurs.containsKey(cle); }

    // Type 99 matches any number, as in the game.
    public boolean contient(String cle, int type) {
        Tag t = valeurs.get(cle);
        return t != null && (t.type() == type || type == 99 && t instanceof NumericTag);
    }

    private Number nombre(String cle) { return valeurs.get(cle) instanceof NumericTag n ? n.nombre() : 0; }

    public int m_128451_(String cle) { return nombre(cle).intValue(); }

    public boolean m_128471_(String cle) { return nombre(cle).byteValue() != 0; }

    public byte lireOctet(String cle) { return nombre(cle).byteValue(); }

    public short lireCourt(String cle) { return nombre(cle).shortValue(); }

    public long lireLong(String cle) { return nombre(cle).longValue(); }

    public float lireFloat(String cle) { return nombre(cle).floatValue(); }

    public double lireDouble(String cle) { return nombre(cle).doubleValue(); }

    public String m_128461_(String cle) { return valeurs.get(cle) instanceof StringTag s ? s.texte() : ""; }

    public int[] m_128465_(String cle) { return valeurs.get(cle) instanceof IntArrayTag t ? t.valeurs() : new int[0]; }

    public long[] lireLongs(String cle) { return valeurs.get(cle) instanceof LongArrayTag t ? t.valeurs() : new long[0]; }

    public byte[] lireOctets(String cle) { return valeurs.get(cle) instanceof ByteArrayTag t ? t.valeurs() : new byte[0]; }

    /**
     * This gives null when the entry is missing or is not four ints, where the game throws
     * instead.
     */
    public UUID lireUuid(String cle) {
        int[] t = m_128465_(cle);
        if (t.length != 4) return null;
        return new UUID((long) t[0] << 32 | t[1] & 0xFFFFFFFFL, (long) t[2] << 32 | t[3] & 0xFFFFFFFFL);
    }

    public CompoundTag m_128469_(String cle) { return valeurs.get(cle) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag m_128437_(String cle, int type) {
        if (valeurs.get(cle) instanceof ListTag l && (l.isEmpty() || l.typeElements() == type)) return l;
        return new ListTag();
    }

    @Override
    public CompoundTag copie() {
        CompoundTag c = new CompoundTag();
        valeurs.forEach((k, v) -> c.valeurs.put(k, v.copie()));
        return c;
    }

    @Override
    public void ecrire(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : valeurs.entrySet()) {
            out.writeByte(e.getValue().type());
            out.writeUTF(e.getKey());
            e.getValue().ecrire(out);
        }
        out.writeByte(TAG_END);
    }

    @Override
    public boolean equals(Object o) { return this == o || o instanceof CompoundTag c && c.valeurs.equals(valeurs); }

    @Override
    public int hashCode() { return valeurs.hashCode(); }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("{");
        // Keys come in insertion order and are never quoted, while the game sorts them and quotes
        // any key outside its plain-key characters.
        valeurs.forEach((k, v) -> b.append(b.length() > 1 ? "," : "").append(k).append(':').append(v));
        return b.append('}').toString();
    }
}
