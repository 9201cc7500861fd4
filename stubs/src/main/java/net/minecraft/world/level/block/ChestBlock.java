// Stand-in for Minecraft 1.20.1's ChestBlock.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

// A single chest (no double chests, no waterlogging).
public class ChestBlock extends Block implements EntityBlock {
    public static final DirectionProperty f_51478_ = HorizontalDirectionalBlock.f_54117_;
    private static final VoxelShape FORME = Block.m_49796_(1, 0, 1, 15, 14, 15);

    public ChestBlock(BlockBehaviour.Properties proprietes) {
        super(proprietes);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_51478_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_().m_61124_(f_51478_, context.m_8125_().m_122424_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return FORME;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ChestBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
                                     BlockHitResult hit) {
        if (level.m_5776_()) return InteractionResult.SUCCESS;
        // Unlike Minecraft, the chest opens even with a solid block or a sitting cat above it, and
        // no open statistic is counted and no nearby piglins are angered.
        if (level.m_7702_(pos) instanceof ChestBlockEntity coffre) player.m_5893_(coffre);
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof ChestBlockEntity coffre) {
            Containers.m_19002_(level, pos, coffre);
        }
        // Minecraft also updates neighbouring comparators after the contents drop; this stub does
        // not.
        super.m_6810_(state, level, pos, newState, moved);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(f_51478_, rotation.m_55954_(state.m_61143_(f_51478_)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(f_51478_)));
    }

    @Override
    public boolean m_7278_(BlockState state) {
        return true;
    }

    // Comparator signal from how full the chest is, as the game computes it.
    @Override
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        if (!(level.m_7702_(pos) instanceof ChestBlockEntity coffre)) return 0;
        float plein = 0;
        boolean vide = true;
        for (int i = 0; i < coffre.m_6643_(); i++) {
            var pile = coffre.m_8020_(i);
            if (pile.m_41619_()) continue;
            plein += (float) pile.m_41613_() / pile.m_41741_();
            vide = false;
        }
        return vide ? 0 : (int) Math.floor(plein / coffre.m_6643_() * 14.0F) + 1;
    }
}
