// Stand-in for Mojang Brigadier's ArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<CommandNode<S>> enfants = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = s -> true;

    protected abstract T getThis();

    public abstract CommandNode<S> build();

    /**
     * This stub has no redirect, so then never throws; Brigadier's then throws
     * IllegalStateException once a redirect target is set.
     */
    public T then(ArgumentBuilder<S, ?> enfant) {
        enfants.add(enfant.build());
        return getThis();
    }

    public T then(CommandNode<S> enfant) {
        enfants.add(enfant);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public Command<S> getCommand() { return command; }

    public Predicate<S> getRequirement() { return requirement; }

    protected CommandNode<S> garnir(CommandNode<S> noeud) {
        for (CommandNode<S> e : enfants) noeud.addChild(e);
        return noeud;
    }
}
