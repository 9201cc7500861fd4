// Stand-in for Minecraft 1.20.1's FoodData.
package net.minecraft.world.food;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class FoodData {
    private int faim = 20;
    private float saturation = 5.0F;

    public FoodData() {
    }

    public int m_38702_() {
        return faim;
    }

    public void m_38705_(int n) {
        faim = n;
    }

    public float m_38722_() {
        return saturation;
    }

    public void m_38717_(float s) {
        saturation = s;
    }

    public boolean m_38721_() {
        return faim < 20;
    }

    public void m_38707_(int nutrition, float modificateur) {
        faim = Math.min(nutrition + faim, 20);
        saturation = Math.min(saturation + nutrition * modificateur * 2.0F, faim);
    }

    public void m_38712_(Item objet, ItemStack pile) {
        FoodProperties p = objet.m_41473_();
        if (p != null) m_38707_(p.m_38744_(), p.m_38745_());
    }

    public void m_38715_(CompoundTag tag) {
        if (tag.m_128441_("foodLevel")) {
            faim = tag.m_128451_("foodLevel");
            saturation = tag.lireFloat("foodSaturationLevel");
        }
    }

    public void m_38719_(CompoundTag tag) {
        // Only these two are written; vanilla also saves foodTickTimer and foodExhaustionLevel.
        tag.m_128405_("foodLevel", faim);
        tag.mettreFloat("foodSaturationLevel", saturation);
    }

    // Copy of another's values (client/server player sync).
    public void copier(FoodData autre) {
        faim = autre.faim;
        saturation = autre.saturation;
    }
}
