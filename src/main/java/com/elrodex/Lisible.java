package com.elrodex;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Propriétés d'état « lisibles » partagées par les blocs des machines.
 */
public final class Lisible {

    private Lisible() {
    }

    public enum Place implements StringRepresentable {
        LIBRE, OBJET, PATE, ETALEE, CUITE;

        @Override
        public String m_7912_() {
            // The serialized name is the lowercased constant, for example ETALEE becomes "etalee";
            // Locale.ROOT keeps this independent of the system locale. Renaming a constant changes
            // the stored state name.
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Contenu visible d'une place de machine.
     */
    public static final EnumProperty<Place> PLACE = EnumProperty.m_61587_("place", Place.class);

    public static final BooleanProperty LIBRE = BooleanProperty.m_61465_("libre");
    public static final BooleanProperty CUITE = BooleanProperty.m_61465_("cuite");
    public static final BooleanProperty BOIS = BooleanProperty.m_61465_("bois");
    public static final BooleanProperty PRET = BooleanProperty.m_61465_("pret");

    /**
     * Reporte l'état voulu sur le bloc, côté serveur, seulement s'il change et
     * si le bloc en place est encore celui de cet état.
     */
    public static void montrer(BlockEntity be, BlockState voulu) {
        Level monde = be.m_58904_();
        // Nothing happens before the block entity has a level, or on the client side.
        if (monde == null || monde.m_5776_()) return;
        // Skips the write when the state already matches, avoiding an update for nothing.
        if (voulu.equals(be.m_58900_())) return;
        // If another block now stands at this position, leave it untouched.
        if (!monde.m_8055_(be.m_58899_()).m_60713_(voulu.m_60734_())) return;
        // Flag 2 sends the change to clients without notifying neighbouring blocks.
        monde.m_7731_(be.m_58899_(), voulu, 2);
    }
}
