// Stand-in for Minecraft 1.20.1's InteractionResultHolder.
package net.minecraft.world;

/**
 * Pairs a result with an object; m_19092_ gives SUCCESS client-side, else CONSUME.
 */
public class InteractionResultHolder<T> {
    private final InteractionResult resultat;
    private final T objet;

    public InteractionResultHolder(InteractionResult resultat, T objet) {
        this.resultat = resultat;
        this.objet = objet;
    }

    public InteractionResult resultat() {
        return resultat;
    }

    public T objet() {
        return objet;
    }

    public static <T> InteractionResultHolder<T> m_19090_(T objet) {
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, objet);
    }

    public static <T> InteractionResultHolder<T> m_19092_(T objet, boolean clientSide) {
        return clientSide ? m_19090_(objet) : m_19096_(objet);
    }

    public static <T> InteractionResultHolder<T> m_19096_(T objet) {
        return new InteractionResultHolder<>(InteractionResult.CONSUME, objet);
    }

    public static <T> InteractionResultHolder<T> m_19098_(T objet) {
        return new InteractionResultHolder<>(InteractionResult.PASS, objet);
    }

    public static <T> InteractionResultHolder<T> m_19100_(T objet) {
        return new InteractionResultHolder<>(InteractionResult.FAIL, objet);
    }
}
