// Stand-in for Mojang Brigadier's CommandDispatcher: words separated by spaces, literals and typed arguments.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> racine = new CommandNode<>("", null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> commande) {
        CommandNode<S> noeud = commande.build();
        racine.addChild(noeud);
        return racine.getChild(noeud.getName());
    }

    public CommandNode<S> getRoot() { return racine; }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        Command<S> commande = descendre(racine, new StringReader(input), source, arguments);
        return commande.run(new CommandContext<>(source, input, arguments));
    }

    private Command<S> descendre(CommandNode<S> noeud, StringReader lecteur, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        if (noeud != racine) {
            if (!lecteur.canRead()) {
                if (noeud.getCommand() != null) return noeud.getCommand();
                throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
            }
            lecteur.skip(); // the space after the previous word
        }
        int debut = lecteur.getCursor();
        CommandSyntaxException erreur = null;
        // Children are tried in their stored order, and the first one whose whole remaining
        // descent succeeds wins. Brigadier instead parses every relevant child and keeps the best
        // parse.
        for (CommandNode<S> enfant : noeud.getChildren()) {
            if (!enfant.canUse(source)) continue;
            lecteur.setCursor(debut);
            Map<String, Object> essai = new HashMap<>(arguments);
            if (enfant.type() == null) {
                if (!lecteur.readUnquotedString().equals(enfant.getName())) continue;
            } else {
                try {
                    essai.put(enfant.getName(), enfant.type().parse(lecteur));
                } catch (CommandSyntaxException e) {
                    erreur = e;
                    continue;
                }
            }
            if (lecteur.canRead() && lecteur.peek() != ' ') {
                erreur = new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                continue;
            }
            try {
                Command<S> trouvee = descendre(enfant, lecteur, source, essai);
                arguments.putAll(essai);
                return trouvee;
            } catch (CommandSyntaxException e) {
                erreur = e;
            }
        }
        if (erreur != null) throw erreur;
        throw new CommandSyntaxException(noeud == racine ? "Unknown or incomplete command, see below for error"
                : "Incorrect argument for command");
    }
}
