// Stand-in for Minecraft 1.20.1's GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class GoalSelector {
    private final Map<Goal, Integer> buts = new LinkedHashMap<>();

    public void m_25352_(int priorite, Goal but) {
        buts.put(but, priorite);
    }

    // Goals with their priority, in the order they were added.
    public Map<Goal, Integer> buts() {
        return Collections.unmodifiableMap(buts);
    }
}
