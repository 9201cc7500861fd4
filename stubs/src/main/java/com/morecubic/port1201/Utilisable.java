// Replacement for the port1201 library's Utilisable.
package com.morecubic.port1201;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

// A block ported from the newer API: its useItemOn and useWithoutItem, reachable from outside.
public interface Utilisable {
    ItemInteractionResult port$avecObjet(ItemStack pile, BlockState etat, Level niveau, BlockPos pos, Player joueur,
                                         InteractionHand main, BlockHitResult vise);

    InteractionResult port$sansObjet(BlockState etat, Level niveau, BlockPos pos, Player joueur, BlockHitResult vise);
}
