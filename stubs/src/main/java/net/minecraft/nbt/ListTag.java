// Stand-in for Minecraft 1.20.1's ListTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> elements = new ArrayList<>();
    private byte typeElements;

    public ListTag() {}

    public byte typeElements() { return typeElements; }

    @Override
    public byte type() { return TAG_LIST; }

    @Override
    public Tag get(int i) { return elements.get(i); }

    @Override
    public int size() { return elements.size(); }

    // All elements share one type, as in the game.
    private void verifier(Tag t) {
        if (t.type() == TAG_END) throw new UnsupportedOperationException("Trying to add tag of type 0 to list");
        if (typeElements == TAG_END || elements.isEmpty()) typeElements = t.type();
        else if (typeElements != t.type())
            throw new UnsupportedOperationException("Trying to add tag of type " + t.type() + " to list of " + typeElements);
    }

    @Override
    public void add(int i, Tag t) {
        verifier(t);
        elements.add(i, t);
    }

    @Override
    public Tag set(int i, Tag t) {
        // A list with at most one element accepts any type and takes it as its own, while the game
        // refuses a set whose type differs from the list's.
        if (elements.size() > 1) verifier(t);
        else typeElements = t.type();
        return elements.set(i, t);
    }

    @Override
    public Tag remove(int i) {
        Tag t = elements.remove(i);
        if (elements.isEmpty()) typeElements = TAG_END;
        return t;
    }

    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public String lireChaine(int i) { return i >= 0 && i < size() && get(i) instanceof StringTag s ? s.texte() : ""; }

    public double lireDouble(int i) { return i >= 0 && i < size() && get(i) instanceof NumericTag n ? n.nombre().doubleValue() : 0; }

    public float lireFloat(int i) { return i >= 0 && i < size() && get(i) instanceof NumericTag n ? n.nombre().floatValue() : 0; }

    public int lireEntier(int i) { return i >= 0 && i < size() && get(i) instanceof NumericTag n ? n.nombre().intValue() : 0; }

    @Override
    public ListTag copie() {
        ListTag l = new ListTag();
        for (Tag t : elements) l.add(t.copie());
        l.typeElements = typeElements;
        return l;
    }

    @Override
    public void ecrire(DataOutput out) throws IOException {
        out.writeByte(elements.isEmpty() ? TAG_END : typeElements);
        out.writeInt(elements.size());
        for (Tag t : elements) t.ecrire(out);
    }

    /**
     * Elements print as [a, b] with spaces here, while the game writes [a,b].
     */
    @Override
    public String toString() { return elements.toString(); }
}
