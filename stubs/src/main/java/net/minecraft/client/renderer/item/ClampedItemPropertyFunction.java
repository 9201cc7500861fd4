// Stand-in for Minecraft 1.20.1's ClampedItemPropertyFunction.
package net.minecraft.client.renderer.item;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ClampedItemPropertyFunction extends ItemPropertyFunction {
    @Override
    default float valeur(ItemStack pile, @Nullable ClientLevel monde, @Nullable LivingEntity entite, int graine) {
        return Math.max(0f, Math.min(1f, valeurBrute(pile, monde, entite, graine)));
    }

    float valeurBrute(ItemStack pile, @Nullable ClientLevel monde, @Nullable LivingEntity entite, int graine);
}
