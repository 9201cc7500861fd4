/*
 * A pizza item whose name, tooltip and placement depend on the composition stored on the stack. An
 * empty composition shows the plain key. A recognised recipe uses the ".recette" key with the
 * recipe name as an argument, and any other mix uses ".hors_carte". The tooltip lists the toppings
 * in grey in the composition's order. Only the "pizza" variant can be placed as a block.
 */
package com.elrodex.kitchen;

import com.elrodex.ElroDex;
import com.elrodex.block.entity.PizzaPoseeBlockEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * La pizza dans la main : sa composition, son nom si elle est à la carte, ses
 * garnitures écrites dessous.
 */
public class PizzaItem extends Item {

    /**
     * This is the suffix of the translation keys, and it also decides whether placement is
     * allowed.
     */
    private final String cle;

    public PizzaItem(Properties proprietes, String cle) {
        super(proprietes);
        this.cle = cle;
    }

    @Override
    public Component m_7626_(ItemStack pile) {
        Composition composition = PizzaComponents.compositionDe(pile);
        if (composition.estVide()) {
            return Component.m_237115_("item.morefood_pizza." + cle);
        }
        // For example, key "pizza" with a recognised recipe gives
        // "item.morefood_pizza.pizza.recette" with "recette.morefood_pizza.<name>" as its
        // argument.
        return composition.recette()
                .map(recette -> Component.m_237110_("item.morefood_pizza." + cle + ".recette",
                        Component.m_237115_("recette.morefood_pizza." + recette.nom())))
                .orElseGet(() -> Component.m_237115_("item.morefood_pizza." + cle + ".hors_carte"));
    }

    @Override
    public void m_7373_(ItemStack pile, @Nullable Level contexte, List<Component> lignes, TooltipFlag drapeau) {
        for (Garniture garniture : PizzaComponents.compositionDe(pile).garnitures()) {
            lignes.add(Component.m_237115_("garniture.morefood_pizza." + garniture.m_7912_())
                    .m_130940_(ChatFormatting.GRAY));
        }
    }

    /**
     * Clic droit sur le dessus d'un bloc : pose le bloc PizzaPoseeBlock et lui
     * transmet la composition de la pizza tenue en main.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext contexte) {
        // Any other variant, or a click on a side or bottom face, returns PASS and leaves the
        // click to other handlers.
        if (!cle.equals("pizza") || contexte.m_43719_() != Direction.UP) return InteractionResult.PASS;
        Level niveau = contexte.m_43725_();
        BlockPos ou = contexte.m_8083_().m_7494_();
        BlockState etat = ElroDex.PIZZA_POSEE.get().m_49966_();
        // The target is the block above the one clicked. It must be replaceable, and the placed
        // pizza must be able to stay there.
        if (!niveau.m_8055_(ou).m_247087_() || !etat.m_60710_(niveau, ou)) return InteractionResult.PASS;
        // World changes happen only on the server. The block is placed, the composition is copied
        // into its block entity and a sound plays. One pizza is used up unless the player is in
        // instant-build mode; a null player also uses one up.
        if (!niveau.m_5776_()) {
            niveau.m_7731_(ou, etat, 3);
            if (niveau.m_7702_(ou) instanceof PizzaPoseeBlockEntity posee) {
                posee.poser(PizzaComponents.compositionDe(contexte.m_43722_()));
            }
            niveau.m_5594_(null, ou, SoundEvents.f_12642_, SoundSource.BLOCKS, 0.6F, 1.2F);
            if (contexte.m_43723_() == null || !contexte.m_43723_().m_150110_().f_35937_) {
                contexte.m_43722_().m_41774_(1);
            }
        }
        // The result depends on which side this runs on, while the block itself is placed only by
        // the server.
        return InteractionResult.m_19078_(niveau.m_5776_());
    }

    /** Une pizza garnie selon une recette. */
    public static ItemStack pile(Item objet, Recette recette) {
        ItemStack pile = new ItemStack(objet);
        // The Composition constructor removes duplicates and sorts, so the order of the recipe's
        // toppings does not matter.
        PizzaComponents.poser(pile, new Composition(List.copyOf(recette.garnitures())));
        return pile;
    }
}
