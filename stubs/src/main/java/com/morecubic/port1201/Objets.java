// Replacement for the port1201 library's Objets.
package com.morecubic.port1201;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class Objets {
    private Objets() {}

    // The newer ItemStack.hurtAndBreak: wear, and the stack breaks (shrinks) at its max damage;
    // creative players cause no wear.
    public static void hurtAndBreak(ItemStack pile, int degats, LivingEntity porteur, EquipmentSlot emplacement) {
        if (pile.m_41619_() || pile.m_41776_() <= 0 || degats <= 0) return;
        if (porteur instanceof Player joueur && joueur.m_150110_().f_35937_) return;
        int total = pile.m_41773_() + degats;
        if (total >= pile.m_41776_()) {
            pile.m_41774_(1);
            pile.m_41721_(0);
        } else {
            pile.m_41721_(total);
        }
    }
}
