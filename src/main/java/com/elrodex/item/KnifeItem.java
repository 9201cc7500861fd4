package com.elrodex.item;

import com.elrodex.ElroDex;
import com.morecubic.port1201.Objets;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Le couteau de cuisine : tranche ce que tient la main secondaire.
 *
 * <ul>
 *   <li>jambon sec → 6 jambons ;</li>
 *   <li>{@code Items.f_42485_} + paprika → 1 chorizo cru.</li>
 * </ul>
 *
 * <p>Chaque travail use le couteau d'un point.
 */
public class KnifeItem extends Item {

    /**
     * Ce que le couteau sait faire d'une charcuterie.
     *
     * @param resultat   ce qui tombe dans les poches
     * @param combien    combien
     * @param appoint    ce qu'il faut avoir sur soi en plus, s'il y en a
     * @param dose       combien on en consomme
     */
    private record Travail(Supplier<Item> resultat, int combien,
                           Supplier<Item> appoint, int dose) {
        /**
         * No extra item and a dose of 0: only the held piece is used.
         */
        static Travail simple(Supplier<Item> resultat, int combien) {
            return new Travail(resultat, combien, null, 0);
        }
    }

    /** Ce que le couteau sait travailler, par objet tenu en main secondaire. */
    private static final Map<Item, Travail> CATALOGUE = new LinkedHashMap<>();

    /**
     * Filled on first use rather than when the class loads, because registered items are read
     * through their suppliers. Insertion order is kept.
     */
    private static Map<Item, Travail> catalogue() {
        if (CATALOGUE.isEmpty()) {
            CATALOGUE.put(ElroDex.JAMBON_SEC.get(),
                    Travail.simple(() -> ElroDex.JAMBON.get(), 6));
            CATALOGUE.put(Items.f_42485_,
                    new Travail(() -> ElroDex.CHORIZO_CRU.get(), 1, () -> ElroDex.PAPRIKA.get(), 1));
        }
        return CATALOGUE;
    }

    public KnifeItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player joueur, InteractionHand main) {
        ItemStack couteau = joueur.m_21120_(main);
        if (main != InteractionHand.MAIN_HAND) {
            return InteractionResultHolder.m_19098_(couteau);
        }
        // On travaille ce que tient la main secondaire.
        ItemStack gauche = joueur.m_21206_();
        // An empty off hand or an item not in the catalogue passes, so other uses of the item are
        // not blocked.
        Travail travail = gauche.m_41619_() ? null : catalogue().get(gauche.m_41720_());
        if (travail == null) {
            return InteractionResultHolder.m_19098_(couteau);
        }
        // The client stops here, before the cost is checked. It may play the swing even when the
        // server then refuses for a missing extra.
        if (level.m_5776_()) {
            return InteractionResultHolder.m_19090_(couteau); // animation locale seule
        }

        // In creative mode nothing is checked or taken, and the result is still given.
        boolean creatif = joueur.m_150110_().f_35937_;
        Item appoint = travail.appoint() == null ? null : travail.appoint().get();
        if (!creatif && appoint != null && !Poches.au_moins(joueur, appoint, travail.dose())) {
            joueur.m_5661_(Component.m_237110_("message.morefood_pizza.manque",
                    appoint.m_41466_()).m_130940_(
                    ChatFormatting.GRAY), true);
            return InteractionResultHolder.m_19100_(couteau);
        }

        // Le travail se paie en matière ; en créatif, il reste gratuit.
        if (!creatif) {
            if (appoint != null) {
                Poches.prendre(joueur, appoint, travail.dose());
            }
            // Exactly one piece is used per cut, whatever the result count: one dry ham gives 6
            // hams.
            gauche.m_41774_(1);
        }
        Poches.donner(joueur, new ItemStack(travail.resultat().get(), travail.combien()));
        level.m_5594_(null, joueur.m_20183_(), SoundEvents.f_12344_, SoundSource.PLAYERS,
                0.6F, 1.6F);
        joueur.m_36335_().m_41524_(this, 10); // une demi-seconde

        // Wear is applied after the result is given. The warning below reads the same stack
        // afterwards, e.g. with 250 maximum durability it shows from 242 damage on.
        Objets.hurtAndBreak(couteau, 1, joueur, EquipmentSlot.MAINHAND);
        // Prévient quand le couteau est presque usé.
        if (couteau.m_41773_() >= couteau.m_41776_() - 8) {
            joueur.m_5661_(Component.m_237115_(
                    "message.morefood_pizza.couteau_use").m_130940_(ChatFormatting.GRAY), true);
        }
        return InteractionResultHolder.m_19096_(couteau);
    }
}
