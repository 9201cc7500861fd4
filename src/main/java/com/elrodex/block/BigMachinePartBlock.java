/*
 * Lets one cell of a multi-block machine find a controller up to one block away on each axis and
 * pass clicks and its own removal on to it. The offset toward the controller is stored in three
 * integer state properties, each holding the axis offset plus BIAIS. pointingAt writes them when a
 * cell's state is built, and controllerPos reads them back. A click without an item reaches
 * useWithoutItem through ItemInteractionResult.utiliser and opens the controller's screen, and
 * removing the cell breaks the controller.
 */
package com.elrodex.block;

import com.morecubic.port1201.ItemInteractionResult;
import com.morecubic.port1201.Utilisable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Cellule d'une machine multi-bloc. Chaque cellule retrouve son contrôleur grâce à trois
 * propriétés qui stockent le décalage vers lui, biaisé de 1 pour rester dans [0, 2]. Un clic
 * ouvre l'écran du contrôleur ; retirer la cellule détruit le contrôleur.
 */
public class BigMachinePartBlock extends Block implements Utilisable {
    /**
     * Shifts each axis offset from [-1, 1] into the properties' declared range [0, 2]; a stored
     * value equal to BIAIS means no offset on that axis.
     */
    private static final int BIAIS = 1;
    public static final IntegerProperty TO_CONTROLLER_X =
        IntegerProperty.m_61631_("cx", 0, 2);
    public static final IntegerProperty TO_CONTROLLER_Y =
        IntegerProperty.m_61631_("cy", 0, 2);
    public static final IntegerProperty TO_CONTROLLER_Z =
        IntegerProperty.m_61631_("cz", 0, 2);

    /**
     * Returned for every state by the shape override, whatever offset the cell stores.
     */
    private final VoxelShape shape;

    public BigMachinePartBlock(BlockBehaviour.Properties properties, VoxelShape shape) {
        super(properties);
        this.shape = shape;
        // Every axis starts at BIAIS, so until pointingAt supplies a real offset, controllerPos
        // gives back the cell's own position.
        m_49959_(f_49792_.m_61090_()
            .m_61124_(TO_CONTROLLER_X, BIAIS)
            .m_61124_(TO_CONTROLLER_Y, BIAIS)
            .m_61124_(TO_CONTROLLER_Z, BIAIS));
    }

    /** État d'une cellule posée au décalage voulu du contrôleur (dans [-1, 1] sur chaque axe). */
    public BlockState pointingAt(Vec3i fromControllerToHere) {
        // Negates the offset, because the properties point from the cell to the controller: a cell
        // at (1, 0, -1) from the controller stores x = 0, y = 1, z = 2. An offset outside [-1, 1]
        // gives a value outside the declared range [0, 2].
        return m_49966_()
            .m_61124_(TO_CONTROLLER_X, BIAIS - fromControllerToHere.m_123341_())
            .m_61124_(TO_CONTROLLER_Y, BIAIS - fromControllerToHere.m_123342_())
            .m_61124_(TO_CONTROLLER_Z, BIAIS - fromControllerToHere.m_123343_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The three offset properties have to be registered here, or neither the default state nor
        // pointingAt could set them.
        builder.m_61104_(TO_CONTROLLER_X, TO_CONTROLLER_Y, TO_CONTROLLER_Z);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shape;
    }

    /** Le contrôleur de cette cellule, d'après ses propriétés. */
    public static BlockPos controllerPos(BlockState state, BlockPos pos) {
        // Undoes pointingAt by subtracting the bias: stored values (0, 1, 2) give pos plus (-1, 0,
        // 1).
        return pos.m_7918_(
            state.m_61143_(TO_CONTROLLER_X) - BIAIS,
            state.m_61143_(TO_CONTROLLER_Y) - BIAIS,
            state.m_61143_(TO_CONTROLLER_Z) - BIAIS);
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        BlockPos controller = controllerPos(state, pos);
        // The screen opens only when the block at the computed position is a MultiCellMachine;
        // otherwise, for example once the controller is gone, the click passes.
        if (level.m_8055_(controller).m_60734_() instanceof MultiCellMachine machine) {
            return machine.openFrom(level, controller, player, pos);
        }
        return InteractionResult.PASS;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Acts only when the block itself is replaced, not on a change between its own states, and
        // only when the level is not client-side.
        if (!state.m_60713_(newState.m_60734_()) && !level.m_5776_()) {
            BlockPos controller = controllerPos(state, pos);
            if (level.m_8055_(controller).m_60734_() instanceof MultiCellMachine) {
                // The controller is broken with its drops, so removing any one cell takes the
                // machine's controller with it.
                level.m_46961_(controller, true);
            }
        }
        // The superclass call runs last, and in every case.
        super.m_6810_(state, level, pos, newState, moved);
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        // Hands both handlers and the click to ItemInteractionResult.utiliser, which picks between
        // them.
        return ItemInteractionResult.utiliser(this::useItemOn, this::useWithoutItem, state, level, pos, player,
                hand, hit);
    }

    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        // Never handles an item itself, so an item click falls through to the plain interaction.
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
