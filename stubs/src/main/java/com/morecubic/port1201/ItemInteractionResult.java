// Replacement for the port1201 library's ItemInteractionResult.
package com.morecubic.port1201;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public enum ItemInteractionResult {
    SUCCESS, CONSUME, PASS_TO_DEFAULT_BLOCK_INTERACTION, SKIP_DEFAULT_BLOCK_INTERACTION, FAIL;

    public InteractionResult result() {
        return switch (this) {
            case SUCCESS -> InteractionResult.SUCCESS;
            case CONSUME -> InteractionResult.CONSUME;
            case FAIL -> InteractionResult.FAIL;
            default -> InteractionResult.PASS;
        };
    }

    public interface AvecObjet {
        ItemInteractionResult appliquer(ItemStack pile, BlockState etat, Level niveau, BlockPos pos, Player joueur,
                                        InteractionHand main, BlockHitResult vise);
    }

    public interface SansObjet {
        InteractionResult appliquer(BlockState etat, Level niveau, BlockPos pos, Player joueur, BlockHitResult vise);
    }

    // A 1.20.1 use() done the newer way: the held item's handler first (even with an empty hand);
    // PASS_TO_DEFAULT_BLOCK_INTERACTION in the main hand falls through to the no-item handler.
    public static InteractionResult utiliser(AvecObjet avecObjet, SansObjet sansObjet, BlockState etat, Level niveau,
                                             BlockPos pos, Player joueur, InteractionHand main, BlockHitResult vise) {
        ItemInteractionResult r = avecObjet.appliquer(joueur.m_21120_(main), etat, niveau, pos, joueur, main, vise);
        if (r == SUCCESS || r == CONSUME) return r.result();
        // Anything else leaves the click to the held item's useOn, as the newer game does.
        if (r != PASS_TO_DEFAULT_BLOCK_INTERACTION || main != InteractionHand.MAIN_HAND) return InteractionResult.PASS;
        return sansObjet.appliquer(etat, niveau, pos, joueur, vise);
    }
}
