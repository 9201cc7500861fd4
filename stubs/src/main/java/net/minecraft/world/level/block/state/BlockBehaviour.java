// Stand-in for Minecraft 1.20.1's BlockBehaviour.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties proprietes;

    protected BlockBehaviour(Properties proprietes) {
        this.proprietes = proprietes;
    }

    public Properties proprietes() {
        return proprietes;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
                                     BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    // The old block entity goes when the block changes to another block.
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        if (state.m_60734_() instanceof EntityBlock && !state.m_60713_(newState.m_60734_())) {
            level.retirerEntiteDeBloc(pos);
        }
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
                              BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state;
    }

    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state;
    }

    public RenderShape m_7514_(BlockState state) {
        return proprietes.air ? RenderShape.INVISIBLE : RenderShape.MODEL;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return proprietes.air ? Shapes.vide() : Shapes.plein();
    }

    public boolean m_7278_(BlockState state) {
        return false;
    }

    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        return 0;
    }

    public static class Properties {
        float durete;
        float resistance;
        boolean occultant = true;
        boolean air;
        boolean remplacable;
        boolean sansButin;
        SoundType son = SoundType.f_56742_;

        public static Properties m_284310_() {
            return new Properties();
        }

        public Properties m_60978_(float force) {
            durete = force;
            resistance = force;
            return this;
        }

        public Properties m_60955_() {
            occultant = false;
            return this;
        }

        public Properties m_60918_(SoundType son) {
            this.son = son;
            return this;
        }

        public Properties m_222994_() {
            sansButin = true;
            return this;
        }

        // Air: no shape, replaceable, nothing drawn.
        public Properties air() {
            // Minecraft's air() sets only the air flag; this stub also makes the block
            // replaceable, non-occluding and lootless, which Minecraft sets through separate
            // calls.
            air = true;
            remplacable = true;
            occultant = false;
            sansButin = true;
            return this;
        }

        public float durete() {
            return durete;
        }

        public boolean sansButin() {
            return sansButin;
        }

        public SoundType son() {
            return son;
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block bloc, Map<Property<?>, Comparable<?>> valeurs) {
            super(bloc, valeurs);
        }

        private BlockState moi() {
            return (BlockState) this;
        }

        public Block m_60734_() {
            return proprietaire;
        }

        public boolean m_60713_(Block bloc) {
            return proprietaire == bloc;
        }

        public boolean m_60795_() {
            return proprietaire.proprietes.air;
        }

        public boolean m_247087_() {
            return proprietaire.proprietes.remplacable;
        }

        public boolean m_60629_(BlockPlaceContext context) {
            // Minecraft also refuses the replacement when the item in hand is this block's own
            // item; this stub checks only the replaceable flag.
            return m_247087_();
        }

        public boolean m_60710_(LevelReader level, BlockPos pos) {
            return proprietaire.m_7898_(moi(), level, pos);
        }

        public BlockState m_60717_(Rotation rotation) {
            return proprietaire.m_6843_(moi(), rotation);
        }

        // A face is sturdy when one box of the block's shape covers it whole.
        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
            // Unlike Minecraft, which tests whether the shape as a whole fills the face, a face
            // that several boxes cover only jointly is not sturdy here.
            for (AABB b : proprietaire.m_5940_(moi(), level, pos, CollisionContext.vide()).boites()) {
                boolean x = b.xMin <= 0 && b.xMax >= 1, y = b.yMin <= 0 && b.yMax >= 1, z = b.zMin <= 0 && b.zMax >= 1;
                boolean couvre = switch (face) {
                    case UP -> x && z && b.yMax >= 1;
                    case DOWN -> x && z && b.yMin <= 0;
                    case NORTH -> x && y && b.zMin <= 0;
                    case SOUTH -> x && y && b.zMax >= 1;
                    case WEST -> y && z && b.xMin <= 0;
                    case EAST -> y && z && b.xMax >= 1;
                };
                if (couvre) return true;
            }
            return false;
        }

        public boolean m_60807_() {
            return proprietaire.m_7278_(moi());
        }

        public int m_60674_(Level level, BlockPos pos) {
            return proprietaire.m_6782_(moi(), level, pos);
        }

        public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return proprietaire.m_6227_(moi(), level, hit.position(), player, hand, hit);
        }
    }
}
