/*
 * One cell of a multi-block machine that sits right next to its controller and points at it with
 * one direction property. controllerPos steps one block along that direction. A click without an
 * item opens the controller's screen through MultiCellMachine.openFrom, and removing the cell
 * breaks the controller. The rotate and mirror overrides turn the direction with the block, so the
 * pointer keeps naming the same neighbour.
 */
package com.elrodex.block;

import com.morecubic.port1201.ItemInteractionResult;
import com.morecubic.port1201.Utilisable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Cellule de 1×1×1 d'une structure multi-bloc. Elle renvoie vers le contrôleur voisin, dans la
 * direction {@link #TOWARD_CONTROLLER}, et le détruit quand elle est retirée.
 */
public class MachinePartBlock extends Block implements Utilisable {
    /**
     * A shared direction property; the directions it allows decide which neighbours can be the
     * controller.
     */
    public static final DirectionProperty TOWARD_CONTROLLER = BlockStateProperties.f_61374_;

    private final VoxelShape shape;

    public MachinePartBlock(BlockBehaviour.Properties properties, VoxelShape shape) {
        super(properties);
        this.shape = shape;
        // Defaults to EAST, so a cell whose direction is never set points at its east neighbour.
        m_49959_(f_49792_.m_61090_().m_61124_(TOWARD_CONTROLLER, Direction.EAST));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(TOWARD_CONTROLLER);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shape;
    }

    private static BlockPos controllerPos(BlockState state, BlockPos pos) {
        // Always the adjacent block, unlike BigMachinePartBlock's per-axis offsets, which can
        // reach a diagonal neighbour.
        return pos.m_121945_(state.m_61143_(TOWARD_CONTROLLER));
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        BlockPos controller = controllerPos(state, pos);
        // The screen opens only if the neighbour is a MultiCellMachine; otherwise the click
        // passes.
        if (level.m_8055_(controller).m_60734_() instanceof MultiCellMachine machine) {
            return machine.openFrom(level, controller, player, pos);
        }
        return InteractionResult.PASS;
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // The pointer has to turn with the block, or a rotated cell would name the wrong neighbour
        // as its controller.
        return state.m_61124_(TOWARD_CONTROLLER, rotation.m_55954_(state.m_61143_(TOWARD_CONTROLLER)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // The mirror supplies a rotation based on the current direction, and the state applies it,
        // which goes back through the rotate override above.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(TOWARD_CONTROLLER)));
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Acts only when the block itself is replaced and the level is not client-side; a change
        // between this block's own states leaves the controller alone.
        if (!state.m_60713_(newState.m_60734_()) && !level.m_5776_()) {
            BlockPos controller = controllerPos(state, pos);
            if (level.m_8055_(controller).m_60734_() instanceof MultiCellMachine) {
                // The controller is broken with its drops, so losing any one cell brings the
                // machine's controller down.
                level.m_46961_(controller, true);
            }
        }
        // The superclass call runs last, in every case.
        super.m_6810_(state, level, pos, newState, moved);
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        // utiliser chooses between the item and no-item handlers for the click.
        return ItemInteractionResult.utiliser(this::useItemOn, this::useWithoutItem, state, level, pos, player,
                hand, hit);
    }

    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        // Item clicks always fall through to the plain interaction.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /**
     * Utilisable entry points that only forward to the matching handler.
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
