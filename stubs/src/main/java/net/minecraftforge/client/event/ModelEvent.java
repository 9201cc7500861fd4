// Stand-in for Forge's ModelEvent.
package net.minecraftforge.client.event;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public abstract class ModelEvent extends Event {
    public static class RegisterAdditional extends ModelEvent implements IModBusEvent {
        private final Set<ResourceLocation> modeles;

        public RegisterAdditional() {
            this(new LinkedHashSet<>());
        }

        public RegisterAdditional(Set<ResourceLocation> modeles) {
            this.modeles = modeles;
        }

        public void register(ResourceLocation model) {
            modeles.add(model);
        }

        // The extra models asked for, in order.
        public Set<ResourceLocation> modeles() {
            return modeles;
        }
    }
}
