// Stand-in for Minecraft 1.20.1's MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

// Either a literal text or a translation key with arguments; then styles and siblings.
public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private final String texte, cle;
    private final Object[] args;
    /**
     * Formats are kept in call order, while the game folds them into one Style, so equality here
     * depends on the order and repetition of formats.
     */
    private final List<ChatFormatting> styles = new ArrayList<>();
    private final List<Component> suite = new ArrayList<>();

    MutableComponent(String texte, String cle, Object[] args) {
        this.texte = texte;
        this.cle = cle;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting f) {
        styles.add(f);
        return this;
    }

    public MutableComponent ajouter(Component c) {
        suite.add(c);
        return this;
    }

    public List<ChatFormatting> styles() { return styles; }

    public List<Component> suite() { return suite; }

    public String cle() { return cle; }

    public Object[] args() { return args; }

    // Last colour applied, or null.
    public Integer couleur() {
        Integer c = null;
        for (ChatFormatting f : styles) if (f == ChatFormatting.RESET) c = null; else if (f.couleur() != null) c = f.couleur();
        return c;
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent c = new MutableComponent(texte, cle, args == null ? null : args.clone());
        c.styles.addAll(styles);
        c.suite.addAll(suite);
        return c;
    }

    @Override
    public String getString() {
        StringBuilder b = new StringBuilder(cle == null ? texte : traduire());
        for (Component c : suite) b.append(c.getString());
        return b.toString();
    }

    // %s and %n$s as the game's translatable text; a bad format gives the raw translation.
    private String traduire() {
        String modele = Language.traduire(cle);
        StringBuilder b = new StringBuilder();
        Matcher m = FORMAT.matcher(modele);
        int fin = 0, suivant = 0;
        try {
            while (m.find()) {
                b.append(modele, fin, m.start());
                fin = m.end();
                String conv = m.group(2);
                if (conv.equals("%") && m.group(1) == null) { b.append('%'); continue; }
                if (!conv.equals("s")) throw new IllegalArgumentException(modele);
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : suivant++;
                if (i < 0 || i >= args.length) throw new IllegalArgumentException(modele);
                Object a = args[i];
                b.append(a instanceof Component c ? c.getString() : String.valueOf(a));
            }
            return b.append(modele.substring(fin)).toString();
        } catch (IllegalArgumentException e) {
            return modele;
        }
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof MutableComponent c && Objects.equals(c.texte, texte) && Objects.equals(c.cle, cle)
            && Arrays.equals(c.args, args) && c.styles.equals(styles) && c.suite.equals(suite);
    }

    @Override
    public int hashCode() { return Objects.hash(texte, cle, Arrays.hashCode(args), styles, suite); }

    @Override
    public String toString() { return getString(); }
}
