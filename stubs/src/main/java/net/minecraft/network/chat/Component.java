// Stand-in for Minecraft 1.20.1's Component.
package net.minecraft.network.chat;

public interface Component {
    // Readable text: translations resolved, arguments filled in, siblings appended.
    String getString();

    MutableComponent m_6881_();

    static MutableComponent m_237115_(String cle) { return new MutableComponent(null, cle, new Object[0]); }

    static MutableComponent m_237110_(String cle, Object... args) { return new MutableComponent(null, cle, args); }

    static MutableComponent litteral(String texte) { return new MutableComponent(texte, null, null); }

    static MutableComponent vide() { return litteral(""); }
}
