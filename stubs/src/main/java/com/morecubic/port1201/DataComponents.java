// Replacement for the port1201 library's DataComponents.
package com.morecubic.port1201;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;

public final class DataComponents {
    private DataComponents() {}

    // Not stored: answered from the item's FoodProperties.
    public static final DataComponentType<FoodProperties> FOOD = inscrire("food",
            DataComponentType.<FoodProperties>builder().parDefaut(pile -> pile.m_41720_().m_41473_()).build());

    public static final DataComponentType<ItemContainerContents> CONTAINER = inscrire("container",
            DataComponentType.<ItemContainerContents>builder().persistent(ItemContainerContents.CODEC)
                    .networkSynchronized(ItemContainerContents.STREAM_CODEC).build());

    private static <T> DataComponentType<T> inscrire(String nom, DataComponentType<T> type) {
        BuiltInRegistries.registre(DeferredRegister.DATA_COMPONENT_TYPE).enregistrer(new ResourceLocation(nom), type);
        return type;
    }
}
