/*
 * Holds a fixed number of item slots for a block container, sized once in the constructor and read
 * from or written to the block's saved tag; each subclass supplies its own menu.
 */
package com.elrodex.block.entity;

import com.morecubic.port1201.ConteneurDeBloc;
import com.morecubic.port1201.Registres;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** Le socle des conteneurs de bloc de la pizzeria : un contenu d'un nombre fixe de places,
 *  enregistré avec le bloc. */
public abstract class PizzeriaContainerBlockEntity extends ConteneurDeBloc {

    /**
     * The list is made once and never replaced, so the slot count stays the one given at
     * construction.
     */
    private final NonNullList<ItemStack> contenu;

    protected PizzeriaContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int places) {
        super(type, pos, state);
        this.contenu = NonNullList.m_122780_(places, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return contenu.size();
    }

    protected NonNullList<ItemStack> getItems() {
        return contenu;
    }

    /**
     * Copies into the existing slots, never resizing: with 3 slots, 5 given items keep only the
     * first 3, and 1 given item leaves slots 1 and 2 empty.
     */
    protected void setItems(NonNullList<ItemStack> items) {
        for (int i = 0; i < contenu.size(); i++) {
            contenu.set(i, i < items.size() ? items.get(i) : ItemStack.f_41583_);
        }
    }

    @Override
    public boolean m_6542_(Player player) {
        return Container.m_272074_(this, player);
    }

    @Override
    protected abstract AbstractContainerMenu m_6555_(int id, Inventory inventaire);

    @Override
    public void m_142466_(CompoundTag tag) {
        Registres.acces();
        super.m_142466_(tag);
        // Slots are emptied before reading, so a slot missing from the tag does not keep a stale
        // stack.
        contenu.clear();
        ContainerHelper.m_18980_(tag, contenu);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        Registres.acces();
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, contenu);
    }

    /** Les places du conteneur. */
    public NonNullList<ItemStack> contenu() {
        return contenu;
    }
}
