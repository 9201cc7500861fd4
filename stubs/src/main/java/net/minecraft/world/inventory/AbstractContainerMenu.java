// Stand-in for Minecraft 1.20.1's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.creer();
    public final int f_38840_;
    @Nullable
    private final MenuType<?> type;
    private final List<ContainerData> donnees = new ArrayList<>();
    private ItemStack porte = ItemStack.f_41583_;

    protected AbstractContainerMenu(@Nullable MenuType<?> type, int id) {
        this.type = type;
        this.f_38840_ = id;
    }

    public MenuType<?> type() {
        return type;
    }

    public Slot m_38853_(int indice) {
        return f_38839_.get(indice);
    }

    protected Slot m_38897_(Slot slot) {
        slot.indice = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    protected void m_38884_(ContainerData d) {
        donnees.add(d);
    }

    public List<ContainerData> donnees() {
        return donnees;
    }

    public ItemStack porte() {
        return porte;
    }

    public void fixerPorte(ItemStack pile) {
        porte = pile;
    }

    public abstract ItemStack m_7648_(Player joueur, int indice);

    public abstract boolean m_6875_(Player joueur);

    // Merges into matching stacks, then fills the first empty slot that accepts the stack.
    protected boolean m_38903_(ItemStack pile, int debut, int fin, boolean inverse) {
        boolean bouge = false;
        if (pile.m_41741_() > 1) {
            for (int i = inverse ? fin - 1 : debut; !pile.m_41619_() && (inverse ? i >= debut : i < fin); i += inverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack dans = slot.m_7993_();
                if (dans.m_41619_() || !ItemStack.m_150942_(pile, dans)) continue;
                int max = Math.min(slot.m_5866_(pile), pile.m_41741_());
                int total = dans.m_41613_() + pile.m_41613_();
                if (total <= max) {
                    pile.m_41764_(0);
                    dans.m_41764_(total);
                    slot.m_6654_();
                    bouge = true;
                } else if (dans.m_41613_() < max) {
                    pile.m_41774_(max - dans.m_41613_());
                    dans.m_41764_(max);
                    slot.m_6654_();
                    bouge = true;
                }
            }
        }
        if (!pile.m_41619_()) {
            for (int i = inverse ? fin - 1 : debut; inverse ? i >= debut : i < fin; i += inverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                if (!slot.m_7993_().m_41619_() || !slot.m_5857_(pile)) continue;
                int n = Math.min(pile.m_41613_(), slot.m_5866_(pile));
                slot.m_5852_(pile.m_255036_(n));
                pile.m_41774_(n);
                slot.m_6654_();
                bouge = true;
                break;
            }
        }
        return bouge;
    }

    // A click on a slot: shift moves the stack across (quickMoveStack, repeated as vanilla);
    // otherwise button 0 takes/puts/swaps the whole stack and button 1 takes half or puts one.
    public void cliquer(int indice, int bouton, boolean maj, Player joueur) {
        // Indices outside the slots, -999 included, do nothing; vanilla treats -999 as a click
        // outside the window that drops the carried stack.
        if (indice < 0 || indice >= f_38839_.size()) return;
        Slot slot = f_38839_.get(indice);
        if (maj) {
            if (!slot.m_8010_(joueur)) return;
            ItemStack deplace = m_7648_(joueur, indice);
            while (!deplace.m_41619_() && slot.m_6657_() && slot.m_7993_().m_41720_() == deplace.m_41720_()) {
                deplace = m_7648_(joueur, indice);
            }
            return;
        }
        ItemStack dans = slot.m_7993_();
        if (porte.m_41619_()) {
            if (dans.m_41619_() || !slot.m_8010_(joueur)) return;
            int n = bouton == 0 ? dans.m_41613_() : (dans.m_41613_() + 1) / 2;
            porte = slot.m_6201_(n);
            slot.m_6654_();
        } else if (slot.m_5857_(porte)) {
            int max = slot.m_5866_(porte);
            if (dans.m_41619_()) {
                int n = Math.min(bouton == 0 ? porte.m_41613_() : 1, max);
                slot.m_5852_(porte.m_255036_(n));
                porte.m_41774_(n);
            } else if (ItemStack.m_150942_(dans, porte)) {
                int n = Math.min(bouton == 0 ? porte.m_41613_() : 1, max - dans.m_41613_());
                if (n > 0) {
                    dans.m_41764_(dans.m_41613_() + n);
                    porte.m_41774_(n);
                    slot.m_6654_();
                }
            } else if (porte.m_41613_() <= max && slot.m_8010_(joueur)) {
                ItemStack ancien = dans;
                slot.m_5852_(porte);
                porte = ancien;
            }
        }
        if (porte.m_41619_()) porte = ItemStack.f_41583_;
    }

    // Client copy of the server menu: slot stacks (copies), data values and the carried stack,
    // as the game's menu synchronizer sends them.
    public void synchroniser(AbstractContainerMenu serveur) {
        for (int i = 0; i < Math.min(f_38839_.size(), serveur.f_38839_.size()); i++) {
            ItemStack la = serveur.f_38839_.get(i).m_7993_();
            Slot ici = f_38839_.get(i);
            if (!ItemStack.m_150942_(la, ici.m_7993_()) || la.m_41613_() != ici.m_7993_().m_41613_()) ici.m_5852_(la.m_41777_());
        }
        for (int d = 0; d < Math.min(donnees.size(), serveur.donnees.size()); d++) {
            ContainerData a = donnees.get(d), b = serveur.donnees.get(d);
            for (int i = 0; i < Math.min(a.taille(), b.taille()); i++) a.fixer(i, b.m_6413_(i));
        }
        porte = serveur.porte.m_41777_();
    }

    // Closing: the carried stack goes back to the player's inventory.
    public void fermer(Player joueur) {
        // This runs on either side and whatever the player's state; vanilla acts only on the
        // server and drops the stack when the player is dead or disconnected.
        if (!porte.m_41619_()) joueur.m_150109_().m_150079_(porte);
        porte = ItemStack.f_41583_;
    }
}
