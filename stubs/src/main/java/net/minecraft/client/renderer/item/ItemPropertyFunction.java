// Stand-in for Minecraft 1.20.1's ItemPropertyFunction.
package net.minecraft.client.renderer.item;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ItemPropertyFunction {
    float valeur(ItemStack pile, @Nullable ClientLevel monde, @Nullable LivingEntity entite, int graine);
}
