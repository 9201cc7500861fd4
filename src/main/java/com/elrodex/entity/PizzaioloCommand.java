/*
 * Registers a /pizzaiolo command on the Forge command event. Both of its branches, one with no
 * argument and one with a block position named ou, funnel into poser. That method places the NPC
 * through PizzaioloEntity.poser and reports success or failure back to the command source.
 */
package com.elrodex.entity;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * {@code /pizzaiolo} — pose un pizzaïolo à la position de la source (ou à des
 * coordonnées précises).
 */
public final class PizzaioloCommand {

    private PizzaioloCommand() {}

    @SubscribeEvent
    public static void enregistrer(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> repartiteur = event.getDispatcher();
        // The requires predicate calls m_6761_(2) on the source, and sources that fail it cannot
        // use the command. Without an argument, the target is the BlockPos that BlockPos.m_274446_
        // derives from the source's m_81371_ value. With ou, the parsed block position is used as
        // given.
        repartiteur.register(Commands.m_82127_("pizzaiolo")
                .requires(source -> source.m_6761_(2))
                .executes(contexte -> poser(contexte.getSource(),
                        BlockPos.m_274446_(contexte.getSource().m_81371_())))
                .then(Commands.m_82129_("ou", BlockPosArgument.m_118239_())
                        .executes(contexte -> poser(contexte.getSource(),
                                BlockPosArgument.m_118242_(contexte, "ou")))));
    }

    private static int poser(CommandSourceStack source, BlockPos ou) {
        ServerLevel monde = source.m_81372_();
        PizzaioloEntity pizzaiolo = PizzaioloEntity.poser(monde, ou);
        if (pizzaiolo == null) {
            source.m_81352_(
                    Component.m_237115_("commande.morefood_pizza.pizzaiolo.echec"));
            // Returning 0 tells Brigadier that nothing was done, while the success path returns 1.
            return 0;
        }
        source.m_288197_(() -> Component.m_237110_(
                        "commande.morefood_pizza.pizzaiolo.pose",
                        new Object[]{ou.m_123341_(), ou.m_123342_(), ou.m_123343_()}),
                true);
        return 1;
    }
}
