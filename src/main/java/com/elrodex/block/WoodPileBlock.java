/*
 * Defines a firewood pile block whose block entity is a WoodPileBlockEntity and whose outline is
 * one fixed SHAPE. Interaction enters through m_6227_, which passes both useItemOn and
 * useWithoutItem to ItemInteractionResult.utiliser. port$avecObjet and port$sansObjet expose the
 * same two handlers through the Utilisable interface. useItemOn always answers
 * PASS_TO_DEFAULT_BLOCK_INTERACTION, so the item-less path decides what happens. m_6810_ hands the
 * pile to Containers.m_19002_ only when the block itself changes, and does so before delegating to
 * the superclass.
 */
package com.elrodex.block;

import com.elrodex.block.entity.WoodPileBlockEntity;
import com.morecubic.port1201.ItemInteractionResult;
import com.morecubic.port1201.Utilisable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Pile of firewood. Using it opens its block entity's menu; its
 * contents drop when the block is removed.
 */
public class WoodPileBlock extends FacingApplianceBlock implements EntityBlock, Utilisable {

    /**
     * Built once and shared, so the outline is the same for every state and position.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(0.0, 0.0, 2.0, 16.0, 10.0, 13.0);

    public WoodPileBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The state, level, position and collision context are ignored, so the outline does not
        // vary with state.
        return SHAPE;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new WoodPileBlockEntity(pos, state);
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                                Player player, BlockHitResult hit) {
        // When m_5776_ reports true, the method returns SUCCESS without looking up the block
        // entity, so only the other side opens anything.
        if (level.m_5776_()) return InteractionResult.SUCCESS;
        // If the entity at pos is missing or of another type, the method falls through to PASS
        // instead of failing.
        if (level.m_7702_(pos) instanceof WoodPileBlockEntity pile) {
            player.m_5893_(pile);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos,
                        BlockState newState, boolean moved) {
        // Comparing against the new state's block means a change that keeps the same block, such
        // as a property update, leaves the contents in place. The lookup and drop come before the
        // super call, which runs last.
        if (!state.m_60713_(newState.m_60734_())
                && level.m_7702_(pos) instanceof WoodPileBlockEntity pile) {
            Containers.m_19002_(level, pos, pile);
        }
        super.m_6810_(state, level, pos, newState, moved);
    }

    @Override @SuppressWarnings("removal")
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return ItemInteractionResult.utiliser(this::useItemOn, this::useWithoutItem, state, level, pos, player, hand, hit); }

    protected ItemInteractionResult useItemOn(
            ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Holding an item never changes the outcome; this result sends control on to
        // useWithoutItem.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override public ItemInteractionResult port$avecObjet(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return useItemOn(stack, state, level, pos, player, hand, hit); }
    @Override @SuppressWarnings("removal") public InteractionResult port$sansObjet(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return useWithoutItem(state, level, pos, player, hit); }
}
