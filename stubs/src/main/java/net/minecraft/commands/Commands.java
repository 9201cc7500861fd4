// Stand-in for Minecraft 1.20.1's Commands.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> repartiteur = new CommandDispatcher<>();

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String nom) {
        return LiteralArgumentBuilder.literal(nom);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String nom, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(nom, type);
    }

    public CommandDispatcher<CommandSourceStack> repartiteur() {
        return repartiteur;
    }

    // Runs a command line (leading slash optional); errors go back to the source like chat.
    public int m_230957_(CommandSourceStack source, String ligne) {
        String commande = ligne.startsWith("/") ? ligne.substring(1) : ligne;
        try {
            return repartiteur.execute(commande, source);
        } catch (CommandSyntaxException e) {
            // Only the exception text is sent; the game adds a line showing where the input
            // failed, marked with <--[HERE].
            source.m_81352_(Component.litteral(e.getMessage()));
            return 0;
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.m_81352_(Component.litteral("An unexpected error occurred trying to execute that command"));
            return 0;
        }
    }
}
