// Replacement for the port1201 library's RegisterCapabilitiesEvent.
package com.morecubic.port1201;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

// Posted on the mod bus at common setup; providers land in Caps.
public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
    public interface Fournisseur<BE extends BlockEntity, T> {
        T fournir(BE entite, Direction face);
    }

    public <T, BE extends BlockEntity> void registerBlockEntity(Capacite<T> capacite, BlockEntityType<BE> type,
                                                               Fournisseur<? super BE, T> fournisseur) {
        Caps.enregistrer(capacite, type, fournisseur);
    }
}
