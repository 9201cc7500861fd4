// Replacement for the port1201 library's ConteneurDeBloc.
package com.morecubic.port1201;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

// A block entity container whose slots are the list its subclass gives through getItems.
public abstract class ConteneurDeBloc extends BaseContainerBlockEntity {
    protected ConteneurDeBloc(BlockEntityType<?> type, BlockPos pos, BlockState etat) {
        super(type, pos, etat);
    }

    protected abstract NonNullList<ItemStack> getItems();

    public int m_6643_() {
        return getItems().size();
    }

    public ItemStack m_8020_(int place) {
        return getItems().get(place);
    }

    public void m_6836_(int place, ItemStack pile) {
        getItems().set(place, pile);
        m_6596_();
    }

    public void m_6211_() {
        getItems().clear();
    }
}
