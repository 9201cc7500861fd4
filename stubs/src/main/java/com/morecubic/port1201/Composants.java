// Replacement for the port1201 library's Composants.
package com.morecubic.port1201;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

// Data components of a stack, kept in its NBT under "components", one entry per type id,
// written and read through the type's codec.
public final class Composants {
    private static final String CLE = "components";

    private Composants() {}

    public static <T> T get(ItemStack pile, DataComponentType<T> type) {
        CompoundTag tag = pile.m_41783_();
        if (tag != null && tag.m_128441_(CLE)) {
            CompoundTag composants = tag.m_128469_(CLE);
            String id = type.id().toString();
            if (composants.m_128441_(id) && type.codec != null) {
                Optional<T> lu = type.codec.parse(NbtOps.f_128958_, composants.m_128423_(id)).result();
                if (lu.isPresent()) return lu.get();
            }
        }
        return pile.m_41619_() ? null : type.parDefaut.apply(pile);
    }

    public static <T> T getOrDefault(ItemStack pile, DataComponentType<T> type, T defaut) {
        T valeur = get(pile, type);
        return valeur != null ? valeur : defaut;
    }

    public static boolean has(ItemStack pile, DataComponentType<?> type) {
        return get(pile, type) != null;
    }

    public static <T> T set(ItemStack pile, DataComponentType<T> type, T valeur) {
        if (valeur == null) return remove(pile, type);
        T avant = get(pile, type);
        Codec<T> codec = type.codec;
        if (codec == null) throw new IllegalStateException(type + " is not persistent");
        Tag ecrit = codec.encodeStart(NbtOps.f_128958_, valeur).result()
                .orElseThrow(() -> new IllegalStateException("Cannot encode " + valeur + " for " + type));
        CompoundTag tag = pile.m_41784_();
        CompoundTag composants = tag.m_128469_(CLE);
        composants.m_128365_(type.id().toString(), ecrit);
        tag.m_128365_(CLE, composants);
        return avant;
    }

    public static <T> T remove(ItemStack pile, DataComponentType<T> type) {
        T avant = get(pile, type);
        CompoundTag tag = pile.m_41783_();
        if (tag == null || !tag.m_128441_(CLE)) return avant;
        CompoundTag composants = tag.m_128469_(CLE);
        composants.retirer(type.id().toString());
        // An emptied tag is dropped, so the stack stacks again with plain ones.
        if (composants.estVide()) tag.retirer(CLE);
        if (tag.estVide()) pile.m_41751_(null);
        return avant;
    }
}
