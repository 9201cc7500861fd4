// Stand-in for Minecraft 1.20.1's GameRules.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;

/**
 * Only five boolean rules exist here; Minecraft defines many more, integer rules among them.
 */
public class GameRules {
    private static final Map<String, Key<?>> CLES = new LinkedHashMap<>();

    public static final Key<BooleanValue> f_46134_ = booleen("doMobSpawning", true);
    public static final Key<BooleanValue> f_46140_ = booleen("doDaylightCycle", true);
    public static final Key<BooleanValue> f_46150_ = booleen("doWeatherCycle", true);
    public static final Key<BooleanValue> GARDER_INVENTAIRE = booleen("keepInventory", false);
    public static final Key<BooleanValue> RETOUR_DE_COMMANDE = booleen("sendCommandFeedback", true);

    private final Map<Key<?>, Value<?>> valeurs = new LinkedHashMap<>();

    public GameRules() {
        for (Key<?> k : CLES.values()) valeurs.put(k, k.usine.get());
    }

    private static Key<BooleanValue> booleen(String id, boolean defaut) {
        Key<BooleanValue> k = new Key<>(id, () -> new BooleanValue(defaut));
        CLES.put(id, k);
        return k;
    }

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> cle) {
        return (T) valeurs.get(cle);
    }

    public CompoundTag sauver() {
        CompoundTag tag = new CompoundTag();
        valeurs.forEach((k, v) -> tag.m_128359_(k.id, v.texte()));
        return tag;
    }

    public void charger(CompoundTag tag) {
        valeurs.forEach((k, v) -> {
            if (tag.m_128441_(k.id)) v.lire(tag.m_128461_(k.id));
        });
    }

    public GameRules copie() {
        GameRules c = new GameRules();
        c.charger(sauver());
        return c;
    }

    public static final class Key<T extends Value<T>> {
        private final String id;
        private final Supplier<T> usine;

        Key(String id, Supplier<T> usine) {
            this.id = id;
            this.usine = usine;
        }

        public String id() { return id; }

        @Override
        public String toString() { return id; }
    }

    public abstract static class Value<T extends Value<T>> {
        public abstract String texte();

        public abstract void lire(String texte);
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean valeur;

        public BooleanValue(boolean valeur) {
            this.valeur = valeur;
        }

        public boolean valeur() { return valeur; }

        /**
         * The server argument is ignored and only the value changes; in Minecraft this setter also
         * runs the rule's change callback with that server.
         */
        public void m_46246_(boolean valeur, MinecraftServer serveur) {
            this.valeur = valeur;
        }

        @Override
        public String texte() { return Boolean.toString(valeur); }

        @Override
        public void lire(String texte) { valeur = Boolean.parseBoolean(texte); }
    }
}
