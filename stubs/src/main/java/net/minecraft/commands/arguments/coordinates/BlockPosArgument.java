// Stand-in for Minecraft 1.20.1's BlockPosArgument: "x y z", each absolute or ~ relative.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class BlockPosArgument implements ArgumentType<Coordinates> {
    public static BlockPosArgument m_118239_() {
        return new BlockPosArgument();
    }

    public static BlockPos m_118242_(CommandContext<CommandSourceStack> contexte, String nom) throws CommandSyntaxException {
        BlockPos pos = contexte.getArgument(nom, Coordinates.class).positionDeBloc(contexte.getSource());
        // Exactly -30,000,000 on x or z is rejected here, though the game admits it and bounds
        // only the positive side, at 29,999,999.
        if (!Level.dansLeMonde(pos) || Math.abs(pos.m_123341_()) >= 30_000_000 || Math.abs(pos.m_123343_()) >= 30_000_000) {
            throw new CommandSyntaxException("That position is out of this world!");
        }
        return pos;
    }

    @Override
    public Coordinates parse(StringReader lecteur) throws CommandSyntaxException {
        double[] v = new double[3];
        boolean[] rel = new boolean[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!lecteur.canRead() || lecteur.peek() != ' ') throw new CommandSyntaxException("Incomplete (expected 3 coordinates)");
                lecteur.skip();
            }
            String mot = lecteur.readUnquotedString();
            rel[i] = mot.startsWith("~");
            String nombre = rel[i] ? mot.substring(1) : mot;
            // The game accepts ^ local coordinates, taken relative to where the source faces; this
            // stub rejects them.
            if (mot.startsWith("^")) throw new CommandSyntaxException("Local coordinates are not supported here");
            try {
                if (rel[i]) v[i] = nombre.isEmpty() ? 0 : Double.parseDouble(nombre);
                else v[i] = Integer.parseInt(nombre);
            } catch (NumberFormatException e) {
                throw new CommandSyntaxException((rel[i] ? "Expected double" : "Expected integer") + " at '" + mot + "'");
            }
        }
        return new Coordinates(v[0], rel[0], v[1], rel[1], v[2], rel[2]);
    }
}
