// Stand-in for Minecraft 1.20.1's Axis.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis f_252529_ = r -> new Quaternionf().rotationX(r);
    Axis f_252436_ = r -> new Quaternionf().rotationY(r);
    Axis f_252403_ = r -> new Quaternionf().rotationZ(r);

    // Rotation by the given radians about this axis.
    Quaternionf enRadians(float radians);

    default Quaternionf m_252977_(float degres) {
        return enRadians((float) Math.toRadians(degres));
    }
}
