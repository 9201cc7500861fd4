// Stand-in for Minecraft 1.20.1's LookAtPlayerGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> cible;
    private final float distance;

    /**
     * Only stores arguments; vanilla sets the LOOK flag.
     */
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> cible, float distance) {
        this.mob = mob;
        this.cible = cible;
        this.distance = distance;
    }
}
