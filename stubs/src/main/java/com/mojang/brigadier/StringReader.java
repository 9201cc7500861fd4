// Stand-in for Mojang Brigadier's StringReader.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String texte;
    private int curseur;

    public StringReader(String texte) {
        this.texte = texte;
    }

    public String getString() { return texte; }

    public int getCursor() { return curseur; }

    public void setCursor(int curseur) { this.curseur = curseur; }

    public boolean canRead() { return curseur < texte.length(); }

    public char peek() { return texte.charAt(curseur); }

    public char read() { return texte.charAt(curseur++); }

    public void skip() { curseur++; }

    public String getRemaining() { return texte.substring(curseur); }

    public void skipWhitespace() {
        while (canRead() && Character.isWhitespace(peek())) curseur++;
    }

    // A word: everything up to the next space.
    public String readUnquotedString() {
        // Stops only at a space, unlike Brigadier, which stops at any character other than
        // letters, digits, _, -, . and +.
        int debut = curseur;
        while (canRead() && peek() != ' ') curseur++;
        return texte.substring(debut, curseur);
    }

    public int readInt() throws CommandSyntaxException {
        String mot = readUnquotedString();
        try {
            return Integer.parseInt(mot);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer '" + mot + "'");
        }
    }
}
