// Stand-in for Minecraft 1.20.1's EntityGetter.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    List<Entity> entites();

    // A fresh list: callers may discard the entities while walking it.
    default <T extends Entity> List<T> m_45976_(Class<T> classe, AABB boite) {
        List<T> r = new ArrayList<>();
        for (Entity e : new ArrayList<>(entites())) {
            if (classe.isInstance(e) && boite.croise(e.boite())) r.add(classe.cast(e));
        }
        return r;
    }
}
