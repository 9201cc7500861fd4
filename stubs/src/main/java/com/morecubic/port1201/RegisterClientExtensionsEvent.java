// Replacement for the port1201 library's RegisterClientExtensionsEvent.
package com.morecubic.port1201;

import net.minecraft.world.item.Item;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

// Posted on the mod bus at client setup; Forge's IClientItemExtensions.of(item) then finds them.
public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {
    public void registerItem(IClientItemExtensions extensions, Item... objets) {
        IClientItemExtensions.enregistrer(extensions, objets);
    }
}
