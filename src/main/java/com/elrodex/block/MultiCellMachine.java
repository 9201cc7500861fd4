package com.elrodex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * A machine composed of several blocks linked to the same controller, which opens
 * its GUI.
 * <p>
 * {@link BigMachinePartBlock} and {@link MachinePartBlock} forward clicks to
 * their controller through this interface.
 */
public interface MultiCellMachine {

    /** Opens the GUI of the machine whose controller is at {@code controlleur}. */
    InteractionResult openFrom(Level level, BlockPos controlleur, Player player);

    /**
     * Opens the GUI when the clicked cell is known. By default the clicked cell
     * is ignored.
     */
    default InteractionResult openFrom(Level level, BlockPos controlleur, Player player, BlockPos clicked) {
        // Implementations that ignore the clicked cell only have to provide the three-argument
        // form.
        return openFrom(level, controlleur, player);
    }
}
