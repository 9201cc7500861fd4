// Stand-in for Mojang Brigadier's RequiredArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.CommandNode;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String nom;
    private final ArgumentType<T> type;

    private RequiredArgumentBuilder(String nom, ArgumentType<T> type) {
        this.nom = nom;
        this.type = type;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String nom, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(nom, type);
    }

    public String getName() { return nom; }

    public ArgumentType<T> getType() { return type; }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() { return this; }

    @Override
    public CommandNode<S> build() {
        // Gives a plain CommandNode holding the type, where Brigadier gives an ArgumentCommandNode
        // with suggestions.
        return garnir(new CommandNode<>(nom, type, getRequirement(), getCommand()));
    }
}
