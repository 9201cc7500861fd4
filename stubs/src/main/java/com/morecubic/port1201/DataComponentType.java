// Replacement for the port1201 library's DataComponentType.
package com.morecubic.port1201;

import com.mojang.serialization.Codec;
import java.util.function.Function;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class DataComponentType<T> {
    final Codec<T> codec;
    final StreamCodec<? super FriendlyByteBuf, T> streamCodec;
    // The value an item gives by itself when the stack holds none (the newer game's item prototype).
    final Function<ItemStack, T> parDefaut;
    private ResourceLocation id;

    private DataComponentType(Codec<T> codec, StreamCodec<? super FriendlyByteBuf, T> streamCodec,
                              Function<ItemStack, T> parDefaut) {
        this.codec = codec;
        this.streamCodec = streamCodec;
        this.parDefaut = parDefaut;
    }

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    // Its id in the data component registry: the key of its NBT entry.
    ResourceLocation id() {
        if (id == null) id = BuiltInRegistries.registre(DeferredRegister.DATA_COMPONENT_TYPE).m_7981_(this);
        if (id == null) throw new IllegalStateException("Unregistered data component type");
        return id;
    }

    @Override
    public String toString() {
        return "DataComponentType[" + id + "]";
    }

    public static class Builder<T> {
        private Codec<T> codec;
        private StreamCodec<? super FriendlyByteBuf, T> streamCodec;
        private Function<ItemStack, T> parDefaut = pile -> null;

        public Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<T> networkSynchronized(StreamCodec<? super FriendlyByteBuf, T> streamCodec) {
            this.streamCodec = streamCodec;
            return this;
        }

        Builder<T> parDefaut(Function<ItemStack, T> parDefaut) {
            this.parDefaut = parDefaut;
            return this;
        }

        /**
         * Builds even when neither a codec nor a stream codec is set, leaving the stream codec
         * null; Minecraft's builder derives a missing stream codec from the codec and fails when
         * both are missing.
         */
        public DataComponentType<T> build() {
            return new DataComponentType<>(codec, streamCodec, parDefaut);
        }
    }
}
