// Stand-in for Minecraft 1.20.1's ItemCooldowns.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, int[]> recharges = new HashMap<>();
    private int ticks;

    public ItemCooldowns() {
    }

    public boolean m_41519_(Item objet) {
        return m_41521_(objet, 0.0F) > 0.0F;
    }

    public float m_41521_(Item objet, float partiel) {
        int[] r = recharges.get(objet);
        if (r == null) return 0.0F;
        float total = r[1] - r[0];
        float reste = r[1] - (ticks + partiel);
        return Math.max(0.0F, Math.min(1.0F, reste / total));
    }

    // One tick (Player.avancer calls it).
    public void avancer() {
        ticks++;
        recharges.values().removeIf(r -> r[1] <= ticks);
    }

    public void m_41524_(Item objet, int duree) {
        recharges.put(objet, new int[] {ticks, ticks + duree});
    }

    public void m_41527_(Item objet) {
        recharges.remove(objet);
    }
}
