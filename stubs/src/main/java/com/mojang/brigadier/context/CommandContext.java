// Stand-in for Mojang Brigadier's CommandContext.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final String input;
    private final Map<String, Object> arguments;

    public CommandContext(S source, String input, Map<String, Object> arguments) {
        this.source = source;
        this.input = input;
        this.arguments = Map.copyOf(arguments);
    }

    public S getSource() { return source; }

    public String getInput() { return input; }

    public <V> V getArgument(String nom, Class<V> classe) {
        Object v = arguments.get(nom);
        if (v == null) throw new IllegalArgumentException("No such argument '" + nom + "' exists on this command");
        // int.class never matches an Integer here, unlike Brigadier, which maps primitive classes
        // to their wrappers first.
        if (!classe.isInstance(v)) {
            throw new IllegalArgumentException("Argument '" + nom + "' is defined as " + v.getClass().getSimpleName()
                    + ", not " + classe);
        }
        return classe.cast(v);
    }
}
