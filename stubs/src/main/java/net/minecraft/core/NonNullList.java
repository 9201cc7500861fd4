// Stand-in for Minecraft 1.20.1's NonNullList.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * clear() refills a fixed-size list with its default element instead of emptying it, just as the
 * game's list does.
 */
public class NonNullList<E> extends AbstractList<E> {
    private final List<E> liste;
    private final E defaut;

    protected NonNullList(List<E> liste, E defaut) {
        this.liste = liste;
        this.defaut = defaut;
    }

    // Growable list without a default element.
    public static <E> NonNullList<E> creer() { return new NonNullList<>(new ArrayList<>(), null); }

    // Fixed-size list filled with the default element.
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> m_122780_(int taille, E defaut) {
        Objects.requireNonNull(defaut);
        Object[] t = new Object[taille];
        Arrays.fill(t, defaut);
        return new NonNullList<>((List<E>) Arrays.asList(t), defaut);
    }

    @Override
    public E get(int i) { return liste.get(i); }

    @Override
    public E set(int i, E e) { return liste.set(i, Objects.requireNonNull(e)); }

    @Override
    public void add(int i, E e) { liste.add(i, Objects.requireNonNull(e)); }

    @Override
    public E remove(int i) { return liste.remove(i); }

    @Override
    public int size() { return liste.size(); }

    @Override
    public void clear() {
        if (defaut == null) liste.clear();
        else for (int i = 0; i < size(); i++) liste.set(i, defaut);
    }
}
