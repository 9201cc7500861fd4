/*
 * Drying block whose block entity holds the items and does the drying, while the block handles its
 * state, clicks and breaking. The two Lisible flags LIBRE and PRET are added to the superclass's
 * properties, with LIBRE starting true and PRET false. Ticking runs only on the server, through
 * DryerBlockEntity.tick. A click with an item that sechageDe accepts hangs it, and an empty hand
 * takes down the dried items. A click that does neither opens the block entity's screen. When the
 * block is replaced by a different one, its contents drop where it stood.
 */
package com.elrodex.block;

import com.elrodex.ElroDex;
import com.elrodex.Lisible;
import com.elrodex.block.entity.DryerBlockEntity;
import com.morecubic.port1201.ItemInteractionResult;
import com.morecubic.port1201.Utilisable;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

public class DryerBlock extends FacingApplianceBlock implements EntityBlock, Utilisable {
    /**
     * Full width, y from 6 to 16 and z from 4 to 12 in pixels; the shape override returns this
     * same box for every state.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(0, 6, 4, 16, 16, 12);

    public DryerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Builds on m_49966_, which already holds the superclass's defaults, so only the two flags
        // are set here.
        m_49959_(m_49966_()
            .m_61124_(Lisible.LIBRE, true)
            .m_61124_(Lisible.PRET, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Calling super first keeps the superclass's properties in the state; the two flags are
        // added on top of them.
        super.m_7926_(builder);
        builder.m_61104_(Lisible.LIBRE, Lisible.PRET);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DryerBlockEntity(pos, state);
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker on the client, so the block entity only advances on the server.
        if (level.m_5776_()) {
            return null;
        }
        // The raw cast is needed because T cannot be proven to be DryerBlockEntity; comparing type
        // with DRYER_BE first means the ticker is only handed out for the dryer's own block entity
        // type.
        return type == ElroDex.DRYER_BE.get()
            ? (BlockEntityTicker) (BlockEntityTicker<DryerBlockEntity>) DryerBlockEntity::tick
            : null;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The client answers SUCCESS at once, and the server does the real work below; returning
        // here also means the later ServerPlayer cast only ever runs on the server.
        if (level.m_5776_()) {
            return InteractionResult.SUCCESS;
        }
        // The click passes if there is no block entity at pos or it is of another type.
        if (!(level.m_7702_(pos) instanceof DryerBlockEntity sechoir)) {
            return InteractionResult.PASS;
        }
        ItemStack tenu = player.m_21205_();
        // An item counts as hangable when sechageDe returns non-null for it.
        if (DryerBlockEntity.sechageDe(tenu) != null) {
            // The second argument is the negation of the player's f_35937_ ability flag. If
            // suspendre returns false, control falls through to opening the screen.
            if (sechoir.suspendre(tenu, !player.m_150110_().f_35937_)) {
                level.m_5594_(null, pos, SoundEvents.f_12087_, SoundSource.BLOCKS, 0.6F, 1.1F);
                return InteractionResult.CONSUME;
            }
        } else if (tenu.m_41619_() && !player.m_6144_()) {
            List<ItemStack> seche = sechoir.decrocher();
            if (!seche.isEmpty()) {
                // Each stack returned by decrocher is handed to the player's inventory through
                // m_150079_.
                seche.forEach(pile -> player.m_150109_().m_150079_(pile));
                level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.4F, 1.0F);
                return InteractionResult.CONSUME;
            }
        }
        // Reached when hanging failed, nothing was ready to take, or the held item was neither
        // hangable nor empty. The position is written to the buffer so the opened screen can find
        // this dryer.
        NetworkHooks.openScreen((ServerPlayer) player, sechoir, tampon -> tampon.m_130064_(pos));
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Only a replacement by another block empties the dryer; a change between its own states,
        // such as a flag update, keeps the contents.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof DryerBlockEntity sechoir) {
            // Each stack the block entity gives up is dropped at the dryer's position.
            sechoir.viderDans(pile -> m_49840_(level, pos, pile));
        }
        super.m_6810_(state, level, pos, newState, moved);
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        // Same routing as the other cell blocks: utiliser chooses between the item and no-item
        // handlers.
        return ItemInteractionResult.utiliser(this::useItemOn, this::useWithoutItem, state, level, pos, player,
                hand, hit);
    }

    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        // Item clicks are never handled here, so they fall through to useWithoutItem.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /**
     * Utilisable entry points; both only forward to the matching handler.
     */
    public ItemInteractionResult port$avecObjet(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        return useItemOn(stack, state, level, pos, player, hand, hit);
    }

    public InteractionResult port$sansObjet(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hit) {
        return useWithoutItem(state, level, pos, player, hit);
    }

}
