package com.elrodex.item;

import com.elrodex.ElroDex;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Le fouet : tomate cuite → sauce tomate, {@code Items.f_42455_} → crème.
 *
 * <p>L'ingrédient se tient dans la main secondaire ; chaque fouettée consomme
 * aussi un {@code Items.f_42590_} tiré des poches, sauf en créatif.
 */
public class WhiskItem extends Item {

    /** Ce que produit le fouet. */
    private record Recette(Supplier<ItemStack> resultat) {}

    public WhiskItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player joueur, InteractionHand main) {
        ItemStack fouet = joueur.m_21120_(main);
        // Seulement en main principale.
        if (main != InteractionHand.MAIN_HAND) {
            return InteractionResultHolder.m_19098_(fouet);
        }

        // L'ingrédient se tient dans la main secondaire.
        ItemStack gauche = joueur.m_21206_();
        // Nothing to whisk: the use is passed on untouched.
        Recette recette = recetteDe(gauche);
        if (recette == null) {
            return InteractionResultHolder.m_19098_(fouet);
        }
        // The client stops here, before the Items.f_42590_ check, so it may animate a use the
        // server then refuses.
        if (level.m_5776_()) {
            return InteractionResultHolder.m_19090_(fouet); // animation locale seule
        }

        // In creative mode neither Items.f_42590_ nor the ingredient is taken.
        if (!joueur.m_150110_().f_35937_ && !Poches.au_moins(joueur, Items.f_42590_, 1)) {
            joueur.m_5661_(Component.m_237110_("message.morefood_pizza.manque",
                    Items.f_42590_.m_41466_()).m_130940_(
                    ChatFormatting.GRAY), true);
            return InteractionResultHolder.m_19100_(fouet);
        }

        if (!joueur.m_150110_().f_35937_) {
            Poches.prendre(joueur, Items.f_42590_, 1);
            // For this ingredient one Items.f_42446_ is given back after one is consumed; other
            // ingredients are simply used up.
            if (gauche.m_150930_(Items.f_42455_)) {
                // Le récipient revient au joueur.
                gauche.m_41774_(1);
                Poches.donner(joueur, new ItemStack(Items.f_42446_));
            } else {
                gauche.m_41774_(1);
            }
        }
        // Always a single item per use, built fresh by the recipe's supplier.
        Poches.donner(joueur, recette.resultat().get());
        level.m_5594_(null, joueur.m_20183_(), SoundEvents.f_11772_, SoundSource.PLAYERS, 0.7F, 1.4F);
        joueur.m_36335_().m_41524_(this, 10); // un geste utile par demi-seconde
        return InteractionResultHolder.m_19096_(fouet);
    }

    /** Ce que le fouet compte faire de chaque ingrédient. */
    private static Recette recetteDe(ItemStack gauche) {
        // A new Recette per call; the supplier delays reading the registered item until the result
        // is made.
        if (gauche.m_150930_(ElroDex.TOMATE_CUITE.get())) {
            return new Recette(() -> new ItemStack(ElroDex.SAUCE_TOMATE.get()));
        }
        if (gauche.m_150930_(Items.f_42455_)) {
            return new Recette(() -> new ItemStack(ElroDex.CREME.get()));
        }
        return null;
    }
}
