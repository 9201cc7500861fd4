// Replacement for the port1201 library's ItemContainerContents.
package com.morecubic.port1201;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

// The stacks a container item holds (copies; immutable).
public final class ItemContainerContents {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());

    // A list of the stacks' NBT (ItemStack.save / ItemStack.of); NBT formats only.
    @SuppressWarnings("unchecked")
    public static final Codec<ItemContainerContents> CODEC = new Codec<>() {
        public <T> DataResult<T> encode(ItemContainerContents contenu, DynamicOps<T> ops, T prefixe) {
            if (ops != (Object) NbtOps.f_128958_) return DataResult.error(() -> "ItemContainerContents: NBT only");
            ListTag liste = new ListTag();
            for (ItemStack pile : contenu.piles) liste.add(pile.m_41739_(new CompoundTag()));
            return DataResult.success((T) liste);
        }

        public <T> DataResult<ItemContainerContents> parse(DynamicOps<T> ops, T entree) {
            if (!(entree instanceof ListTag liste)) return DataResult.error(() -> "Not a list of stacks: " + entree);
            List<ItemStack> piles = new ArrayList<>();
            for (int i = 0; i < liste.size(); i++) piles.add(ItemStack.m_41712_(liste.m_128728_(i)));
            return DataResult.success(fromItems(piles));
        }
    };

    public static final StreamCodec<FriendlyByteBuf, ItemContainerContents> STREAM_CODEC = StreamCodec.creer(
            (b, contenu) -> {
                b.ecrireVarInt(contenu.piles.size());
                for (ItemStack pile : contenu.piles) b.ecrireNbt(pile.m_41739_(new CompoundTag()));
            },
            b -> {
                int n = b.lireVarInt();
                List<ItemStack> piles = new ArrayList<>(n);
                for (int i = 0; i < n; i++) {
                    CompoundTag tag = b.lireNbt();
                    piles.add(tag == null ? ItemStack.f_41583_ : ItemStack.m_41712_(tag));
                }
                return fromItems(piles);
            });

    /**
     * No equals or hashCode is defined, so equal stacks still compare by identity; Minecraft's
     * class compares the stacks.
     */
    private final List<ItemStack> piles;

    private ItemContainerContents(List<ItemStack> piles) {
        this.piles = piles;
    }

    public static ItemContainerContents fromItems(List<ItemStack> piles) {
        // Only an empty list gives EMPTY, and empty stacks are kept; Minecraft's fromItems drops
        // trailing empty stacks and gives EMPTY when all are empty.
        if (piles.isEmpty()) return EMPTY;
        List<ItemStack> copies = new ArrayList<>(piles.size());
        for (ItemStack pile : piles) copies.add(pile.m_41777_());
        return new ItemContainerContents(List.copyOf(copies));
    }

    // A copy of the first stack, or the empty stack.
    public ItemStack copyOne() {
        return piles.isEmpty() ? ItemStack.f_41583_ : piles.get(0).m_41777_();
    }

    @Override
    public String toString() {
        return "ItemContainerContents" + piles;
    }
}
