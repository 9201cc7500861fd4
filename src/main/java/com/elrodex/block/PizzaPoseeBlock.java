/*
 * A placed pizza sits on a thin slab with a block entity that counts its slices. A right-click
 * with an empty main hand starts a slice-taking gesture, and the slice is given only when that
 * gesture ends. When all PARTS remain and `m_6144_` holds, the whole pizza goes into the inventory
 * at once. The block turns to air when its support below fails, and it is removed once the last
 * slice is taken. When it is replaced, its stored contents drop.
 */
package com.elrodex.block;

import com.elrodex.block.entity.PizzaPoseeBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** La pizza posée sur son support : à mains nues, on en prend des parts. */
public class PizzaPoseeBlock extends Block implements EntityBlock, com.morecubic.port1201.Utilisable {
    /** La dalle du modèle, en seizièmes de bloc : le clic ne vise que le plateau. */
    public static final VoxelShape FORME = Block.m_49796_(2.2, 0.0, 2.2, 13.8, 1.2, 13.8);

    public PizzaPoseeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * The shape only covers the thin plate, so clicks above it reach the block behind.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return FORME;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // The pizza has no static block model; its block entity draws it.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new PizzaPoseeBlockEntity(pos, state);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // The block only stands on a block whose top face passes the sturdiness check at the
        // position below.
        return level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction side, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Only a change coming from below is checked; once the support fails, the pizza becomes
        // air.
        return side == Direction.DOWN && !m_7898_(state, level, pos)
            ? Blocks.f_50016_.m_49966_()
            : super.m_7417_(state, side, neighbor, level, pos, neighborPos);
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!(level.m_7702_(pos) instanceof PizzaPoseeBlockEntity pizza)) return InteractionResult.PASS;
        // Une main chargée laisse passer le clic.
        if (!player.m_21205_().m_41619_()) return InteractionResult.PASS;

        // The client consumes the click without acting on it, so the server alone decides between
        // taking everything and taking one slice.
        if (level.m_5776_()) return InteractionResult.CONSUME; // le geste se décide au serveur

        // Pizza entière sous la main : tout récupérer d'un coup.
        if (player.m_6144_() && pizza.parts() == PizzaPoseeBlockEntity.PARTS) {
            pizza.viderDans(pile -> player.m_150109_().m_150079_(pile));
            // The contents go into the inventory before the block is removed, so the drop in
            // `m_6810_` runs only after the pizza has been emptied.
            level.m_7471_(pos, false);
            return InteractionResult.CONSUME;
        }

        // A non-server player still gets CONSUME but receives nothing.
        if (player instanceof net.minecraft.server.level.ServerPlayer mangeur) prendre(level, pos, pizza, mangeur);
        return InteractionResult.CONSUME;
    }

    /** Le geste « prendre_part » : la part n'est donnée qu'à la fin du geste. */
    private static final net.minecraft.resources.ResourceLocation PRENDRE =
        new net.minecraft.resources.ResourceLocation("morefood_pizza", "gestes/prendre_part");

    public static void prendre(Level level, BlockPos pos, PizzaPoseeBlockEntity pizza, net.minecraft.server.level.ServerPlayer mangeur) {
        // The stack shown during the gesture is a slice built from the pizza's composition; it
        // stays a display item, while the slice actually given comes from `prendrePart`.
        ItemStack montre = PizzaPoseeBlockEntity.part(pizza.composition());
        com.morefood.repas.api.Gestes.jouer(mangeur, PRENDRE, montre, () -> {
            // The gesture ends later, so the callback aborts if a different block entity now sits
            // at the position, or if no slices remain, for example because another player took the
            // last one.
            if (!(level.m_7702_(pos) == pizza) || pizza.parts() <= 0) return;
            mangeur.m_150109_().m_150079_(pizza.prendrePart());
            level.m_5594_(null, pos, SoundEvents.f_11964_, SoundSource.BLOCKS, 0.5F, 1.3F);
            // Taking the last slice removes the block.
            if (pizza.parts() <= 0) level.m_7471_(pos, false);
        });
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Contents drop only when the block becomes a different block, and only on the server.
        if (!state.m_60713_(newState.m_60734_()) && !level.m_5776_()
            && level.m_7702_(pos) instanceof PizzaPoseeBlockEntity pizza) {
            pizza.viderDans(pile -> m_49840_(level, pos, pile));
        }
        super.m_6810_(state, level, pos, newState, moved);
    }

    // ── Aiguillage du clic droit vers useItemOn / useWithoutItem ──────

    @Override public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return com.morecubic.port1201.ItemInteractionResult.utiliser(this::useItemOn, this::useWithoutItem, state, level, pos, player, hand, hit);
    }

    protected com.morecubic.port1201.ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return com.morecubic.port1201.ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override public com.morecubic.port1201.ItemInteractionResult port$avecObjet(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return useItemOn(stack, state, level, pos, player, hand, hit);
    }

    @Override public InteractionResult port$sansObjet(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return useWithoutItem(state, level, pos, player, hit);
    }

}
