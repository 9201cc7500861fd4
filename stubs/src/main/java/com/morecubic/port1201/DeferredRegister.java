// Replacement for the port1201 library's DeferredRegister.
package com.morecubic.port1201;

import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    public static final ResourceKey<Registry<DataComponentType<?>>> DATA_COMPONENT_TYPE =
            ResourceKey.registre("data_component_type");

    protected final ResourceKey<? extends Registry<T>> registre;
    protected final String modId;
    // Forge's own register does the work at RegisterEvent time.
    private final net.minecraftforge.registries.DeferredRegister<T> forge;

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registre, String modId) {
        this.registre = registre;
        this.modId = modId;
        this.forge = net.minecraftforge.registries.DeferredRegister.create(registre, modId);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registre, String modId) {
        return new DeferredRegister<>(registre, modId);
    }

    public static Blocks createBlocks(String modId) {
        return new Blocks(modId);
    }

    public static Items createItems(String modId) {
        return new Items(modId);
    }

    public static DataComponents createDataComponents(ResourceKey<Registry<DataComponentType<?>>> registre, String modId) {
        return new DataComponents(registre, modId);
    }

    protected void inscrire(String nom, Supplier<? extends T> usine) {
        forge.register(nom, usine);
    }

    public <I extends T> DeferredHolder<T, I> register(String nom, Supplier<? extends I> usine) {
        inscrire(nom, usine);
        return new DeferredHolder<>(registre, new ResourceLocation(modId, nom));
    }

    public void register(IEventBus bus) {
        forge.register(bus);
    }

    public static class Blocks extends DeferredRegister<Block> {
        protected Blocks(String modId) {
            super(BuiltInRegistries.f_256975_.cle(), modId);
        }

        @Override
        public <B extends Block> DeferredBlock<B> register(String nom, Supplier<? extends B> usine) {
            inscrire(nom, usine);
            return new DeferredBlock<>(new ResourceLocation(modId, nom));
        }
    }

    public static class Items extends DeferredRegister<Item> {
        protected Items(String modId) {
            super(BuiltInRegistries.f_257033_.cle(), modId);
        }

        @Override
        public <I extends Item> DeferredItem<I> register(String nom, Supplier<? extends I> usine) {
            inscrire(nom, usine);
            return new DeferredItem<>(new ResourceLocation(modId, nom));
        }

        public <I extends Item> DeferredItem<I> registerItem(String nom, Function<Item.Properties, ? extends I> usine) {
            return register(nom, () -> usine.apply(new Item.Properties()));
        }

        public DeferredItem<Item> registerSimpleItem(String nom) {
            return register(nom, () -> new Item(new Item.Properties()));
        }

        public DeferredItem<BlockItem> registerSimpleBlockItem(String nom, Supplier<? extends Block> bloc) {
            return register(nom, () -> new BlockItem(bloc.get(), new Item.Properties()));
        }
    }

    public static class DataComponents extends DeferredRegister<DataComponentType<?>> {
        protected DataComponents(ResourceKey<? extends Registry<DataComponentType<?>>> registre, String modId) {
            super(registre, modId);
        }

        public <D> DeferredHolder<DataComponentType<?>, DataComponentType<D>> registerComponentType(
                String nom, UnaryOperator<DataComponentType.Builder<D>> reglage) {
            return register(nom, () -> reglage.apply(DataComponentType.builder()).build());
        }
    }
}
