// Stand-in for Mojang Brigadier's CommandNode: a literal (type null) or an argument node.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Concrete here, while Brigadier's CommandNode is abstract with literal, argument and root
 * subclasses; this one stands for all three, a null type marking a literal.
 */
public class CommandNode<S> {
    private final String nom;
    private final ArgumentType<?> type;
    private final Predicate<S> requirement;
    private Command<S> command;
    private final Map<String, CommandNode<S>> enfants = new LinkedHashMap<>();

    public CommandNode(String nom, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) {
        this.nom = nom;
        this.type = type;
        this.requirement = requirement;
        this.command = command;
    }

    public String getName() { return nom; }

    public ArgumentType<?> type() { return type; }

    public Command<S> getCommand() { return command; }

    public Predicate<S> getRequirement() { return requirement; }

    public boolean canUse(S source) { return requirement.test(source); }

    public Collection<CommandNode<S>> getChildren() { return enfants.values(); }

    public CommandNode<S> getChild(String nom) { return enfants.get(nom); }

    // Same name: the children merge and the new command wins, as in Brigadier.
    public void addChild(CommandNode<S> enfant) {
        CommandNode<S> present = enfants.get(enfant.nom);
        if (present == null) {
            enfants.put(enfant.nom, enfant);
            return;
        }
        if (enfant.command != null) present.command = enfant.command;
        for (CommandNode<S> petit : enfant.enfants.values()) present.addChild(petit);
    }
}
