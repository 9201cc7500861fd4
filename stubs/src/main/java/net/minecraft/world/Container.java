// Stand-in for Minecraft 1.20.1's Container.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Slot access goes through m_8020_ and m_6836_, which the defaults build on.
 */
public interface Container {
    int m_6643_();

    ItemStack m_8020_(int place);

    void m_6836_(int place, ItemStack pile);

    default void m_6596_() {
    }

    default boolean m_6542_(Player joueur) {
        return true;
    }

    default boolean m_7013_(int place, ItemStack pile) {
        return true;
    }

    default void m_6211_() {
        for (int i = 0; i < m_6643_(); i++) m_6836_(i, ItemStack.f_41583_);
    }

    // Takes up to n items out of a slot (removeItem).
    default ItemStack retirer(int place, int n) {
        // Minecraft's removeItem is abstract, with no default body.
        ItemStack pile = m_8020_(place);
        if (pile.m_41619_() || n <= 0) return ItemStack.f_41583_;
        ItemStack part = pile.m_255036_(Math.min(n, pile.m_41613_()));
        pile.m_41774_(part.m_41613_());
        if (pile.m_41619_()) m_6836_(place, ItemStack.f_41583_);
        m_6596_();
        return part;
    }

    static boolean m_272074_(BlockEntity be, Player joueur) {
        if (be.m_58904_() == null || be.m_58904_().m_7702_(be.m_58899_()) != be) return false;
        return joueur.m_20238_(be.m_58899_().m_252807_()) <= 64.0;
    }
}
