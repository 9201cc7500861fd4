// Replacement for the port1201 library's Caps.
package com.morecubic.port1201;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.items.wrapper.InvWrapper;

public final class Caps {
    private static final Map<Capacite<?>, Map<BlockEntityType<?>, RegisterCapabilitiesEvent.Fournisseur<?, ?>>> FOURNISSEURS =
            new HashMap<>();

    private Caps() {}

    static void enregistrer(Capacite<?> capacite, BlockEntityType<?> type, RegisterCapabilitiesEvent.Fournisseur<?, ?> f) {
        FOURNISSEURS.computeIfAbsent(capacite, c -> new HashMap<>()).put(type, f);
    }

    // The provider registered for that block entity type; else, for item handlers, a wrapper on a
    // vanilla container block entity; else null.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> T get(Level niveau, Capacite<T> capacite, BlockPos pos, Direction face) {
        BlockEntity entite = niveau.m_7702_(pos);
        if (entite == null) return null;
        RegisterCapabilitiesEvent.Fournisseur f =
                FOURNISSEURS.getOrDefault(capacite, Map.of()).get(entite.type());
        if (f != null) return (T) f.fournir(entite, face);
        if (capacite == Capabilities.ItemHandler.BLOCK && entite instanceof Container c
                && entite.getClass().getName().startsWith("net.minecraft.")) {
            return (T) new InvWrapper(c);
        }
        return null;
    }
}
