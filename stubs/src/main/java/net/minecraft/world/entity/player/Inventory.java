// Stand-in for Minecraft 1.20.1's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

// Slots 0-35 main (0-8 hotbar), 36-39 armour, 40 off hand.
public class Inventory implements Container {
    public static final int PRINCIPAL = 36;
    public static final int MAIN_GAUCHE = 40;
    public final Player f_35978_;
    public int f_35977_;
    private final NonNullList<ItemStack> places = NonNullList.m_122780_(41, ItemStack.f_41583_);

    public Inventory(Player joueur) {
        this.f_35978_ = joueur;
    }

    @Override
    public int m_6643_() {
        return places.size();
    }

    @Override
    public ItemStack m_8020_(int place) {
        return place >= 0 && place < places.size() ? places.get(place) : ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int place, ItemStack pile) {
        places.set(place, pile);
    }

    @Override
    public boolean m_6542_(Player joueur) {
        return !f_35978_.estRetire();
    }

    public ItemStack selection() {
        return f_35977_ >= 0 && f_35977_ < 9 ? places.get(f_35977_) : ItemStack.f_41583_;
    }

    private boolean accepte(ItemStack dans, ItemStack pile) {
        return !dans.m_41619_() && ItemStack.m_150942_(dans, pile) && dans.m_41741_() > 1
                && dans.m_41613_() < Math.min(dans.m_41741_(), 64);
    }

    // Slot that can take more of this stack: selected, off hand, then the main slots.
    private int placeAvecDeLaPlace(ItemStack pile) {
        if (accepte(m_8020_(f_35977_), pile)) return f_35977_;
        if (accepte(m_8020_(MAIN_GAUCHE), pile)) return MAIN_GAUCHE;
        for (int i = 0; i < PRINCIPAL; i++) if (accepte(places.get(i), pile)) return i;
        return -1;
    }

    private int placeLibre() {
        for (int i = 0; i < PRINCIPAL; i++) if (places.get(i).m_41619_()) return i;
        return -1;
    }

    // Moves as much of the stack as fits into one slot; false when no slot took any.
    private boolean rangerUneFois(ItemStack pile) {
        int place = placeAvecDeLaPlace(pile);
        if (place < 0) place = placeLibre();
        if (place < 0) return false;
        ItemStack dans = places.get(place);
        int max = Math.min(pile.m_41741_(), 64);
        if (dans.m_41619_()) {
            int n = Math.min(max, pile.m_41613_());
            places.set(place, pile.m_255036_(n));
            pile.m_41774_(n);
        } else {
            int n = Math.min(max - dans.m_41613_(), pile.m_41613_());
            dans.m_41764_(dans.m_41613_() + n);
            pile.m_41774_(n);
        }
        return true;
    }

    // Adds what fits (the stack shrinks); true only when all of it went in. Creative swallows the rest.
    public boolean m_36054_(ItemStack pile) {
        if (pile.m_41619_()) return false;
        while (!pile.m_41619_() && rangerUneFois(pile)) {
        }
        if (!pile.m_41619_() && f_35978_.m_150110_().f_35937_) {
            pile.m_41764_(0);
        }
        return pile.m_41619_();
    }

    // Adds the stack, dropping what does not fit.
    public void m_150079_(ItemStack pile) {
        while (!pile.m_41619_() && rangerUneFois(pile)) {
        }
        if (!pile.m_41619_()) {
            f_35978_.m_36176_(pile.m_41777_(), false);
            pile.m_41764_(0);
        }
    }
}
