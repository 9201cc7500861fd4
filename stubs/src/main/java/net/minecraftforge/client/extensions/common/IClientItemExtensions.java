// Stand-in for Forge's IClientItemExtensions.
package net.minecraftforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {};

    // Extensions registered per item (filled at client setup).
    Map<Item, IClientItemExtensions> ENREGISTREES = new HashMap<>();

    // null: the item has no custom renderer.
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return null;
    }

    static IClientItemExtensions of(ItemStack stack) {
        return of(stack.m_41720_());
    }

    static IClientItemExtensions of(Item item) {
        return ENREGISTREES.getOrDefault(item, DEFAULT);
    }

    static void enregistrer(IClientItemExtensions extensions, Item... items) {
        for (Item item : items) ENREGISTREES.put(item, extensions);
    }
}
