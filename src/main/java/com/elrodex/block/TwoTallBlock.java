/*
 * Keeps a horizontally facing block two cells tall, as a lower half and an upper half. Placement
 * creates the lower half facing the player, and setPlacedBy adds the upper half above it.
 * updateShape turns a half into air when its partner is gone. onRemove clears the partner without
 * drops, calling onBrokenAtLower first when the lower half is the one removed. lowerPos lets
 * subclasses map a click on either half to the lower cell.
 */
package com.elrodex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Classe mère des blocs orientés hauts de deux blocs ; casser une moitié casse l'autre.
 */
public abstract class TwoTallBlock extends Block {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;

    protected TwoTallBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Default state: facing north, lower half.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH)
                .m_61124_(HALF, DoubleBlockHalf.LOWER));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, HALF);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        // Refused (null) when the upper half would pass the build limit, or when the cell above
        // cannot be replaced. With a limit of 320, a lower half at 319 is refused, while one at
        // 318 puts its upper half at 319.
        if (pos.m_123342_() >= context.m_43725_().m_151558_() - 1
                || !context.m_43725_().m_8055_(pos.m_7494_()).m_60629_(context)) {
            return null;
        }
        return m_49966_()
                .m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(HALF, DoubleBlockHalf.LOWER);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Adds the upper half directly above with the same facing, using flag 3.
        level.m_7731_(pos.m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
    }

    /** On ne laisse pas une partie sans l'autre. */
    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState,
                              LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        DoubleBlockHalf half = state.m_61143_(HALF);
        // A lower half watches the block above and an upper half watches the block below; this
        // test is true for a lower half with UP and for an upper half with DOWN.
        if (direction.m_122434_() == Direction.Axis.Y
                && (half == DoubleBlockHalf.LOWER) == (direction == Direction.UP)
                && (!neighborState.m_60713_(this) || neighborState.m_61143_(HALF) == half)) {
            return Blocks.f_50016_.m_49966_();
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    /** La position du contrôleur, quelle que soit la partie visée. */
    protected static BlockPos lowerPos(BlockState state, BlockPos pos) {
        // An upper half maps to the cell below it.
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pos : pos.m_7495_();
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    // ---- Événements de jeu ----

    /** Appelé au bris de la moitié basse, quand la moitié haute est encore là. */
    protected void onBrokenAtLower(Level level, BlockPos lower) {}

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // A state change within the same block is not a removal.
        if (state.m_60713_(newState.m_60734_())) return;
        DoubleBlockHalf half = state.m_61143_(HALF);
        BlockPos otherPos = half == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_();
        BlockState otherState = level.m_8055_(otherPos);
        // Only the opposite half of this same block counts as the partner; anything else is left
        // alone.
        if (otherState.m_60713_(this) && otherState.m_61143_(HALF) != half) {
            if (half == DoubleBlockHalf.LOWER) {
                // Called before the upper half is cleared, so subclasses still see both halves.
                onBrokenAtLower(level, pos);
            }
            // Retire l'autre moitié sans lui faire lâcher d'objet.
            level.m_7731_(otherPos, Blocks.f_50016_.m_49966_(), 35);
        }
        super.m_6810_(state, level, pos, newState, moved);
    }
}
