/*
 * An item that stacks to one. A right click opens the book screen of the module id the item was
 * built with, but only on the client.
 */
package com.elrodex.livre;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Le livre de recettes : un clic droit ouvre le livre de son module.
 */
public class LivreItem extends Item {

    private final String mod;

    public LivreItem(Properties proprietes, String mod) {
        super(proprietes.m_41487_(1));
        this.mod = mod;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level niveau, Player joueur, InteractionHand main) {
        if (niveau.f_46443_) {
            LivreEcran.ouvrir(mod);
        }
        // The held stack comes back unchanged, because nothing is used up.
        return InteractionResultHolder.m_19092_(joueur.m_21120_(main), niveau.f_46443_);
    }
}
