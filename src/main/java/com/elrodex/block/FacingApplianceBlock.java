/*
 * Gives a one-block appliance a horizontal FACING state that defaults to north. At placement it
 * turns to face the player who placed it, and it follows structure rotation and mirroring.
 * Subclasses get the property through the shared state definition, so every state they read
 * carries FACING.
 */
package com.elrodex.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * Classe mère des appareils d'un seul bloc orientés vers le joueur qui les pose.
 */
public abstract class FacingApplianceBlock extends Block {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    protected FacingApplianceBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state must hold a FACING value because the property is declared below; north
        // is only what a state has before placement picks a side.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Without this declaration, setting FACING in the constructor or at placement would name a
        // property the state does not have.
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Faces the player: the opposite of the direction the player looks.
        return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Turns the stored facing by the rotation: a block facing north under a clockwise quarter
        // turn ends facing east.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // Mirroring is applied as the rotation that the mirror gives for the current facing, so
        // only FACING changes.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }
}
