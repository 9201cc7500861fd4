// Replacement for the port1201 library's DeferredItem.
package com.morecubic.port1201;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class DeferredItem<I extends Item> extends DeferredHolder<Item, I> {
    protected DeferredItem(ResourceLocation id) {
        super(BuiltInRegistries.f_257033_.cle(), id);
    }

    // A reference to an item that another mod registers: air while that mod is absent.
    public static <I extends Item> DeferredItem<I> createItem(ResourceLocation id) {
        return new DeferredItem<>(id);
    }
}
