// Stand-in for Minecraft 1.20.1's ChestBlockEntity.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BaseContainerBlockEntity {
    public static final BlockEntityType<ChestBlockEntity> TYPE = enregistrer();

    private NonNullList<ItemStack> piles = NonNullList.m_122780_(27, ItemStack.f_41583_);

    public ChestBlockEntity(BlockPos pos, BlockState etat) {
        super(TYPE, pos, etat);
    }

    private static BlockEntityType<ChestBlockEntity> enregistrer() {
        BlockEntityType<ChestBlockEntity> type = new BlockEntityType<>(ChestBlockEntity::new, Set.of(Blocks.f_50087_));
        BuiltInRegistries.registre(Registries.f_256922_).enregistrer(new ResourceLocation("minecraft", "chest"), type);
        return type;
    }

    @Override
    public int m_6643_() {
        return piles.size();
    }

    @Override
    public ItemStack m_8020_(int place) {
        return piles.get(place);
    }

    @Override
    public void m_6836_(int place, ItemStack pile) {
        // Unlike Minecraft, a stack larger than the container's maximum stack size is not trimmed
        // here.
        piles.set(place, pile);
        m_6596_();
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.chest");
    }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory inventaire) {
        return ChestMenu.m_39237_(id, inventaire, this);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Unlike Minecraft, a loot table named in the tag is ignored; only the saved items are
        // loaded.
        piles = NonNullList.m_122780_(m_6643_(), ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, piles);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Nor is a loot table written, unlike Minecraft.
        ContainerHelper.m_18973_(tag, piles);
    }
}
