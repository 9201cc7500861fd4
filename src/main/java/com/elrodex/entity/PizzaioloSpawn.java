package com.elrodex.entity;

import com.morecubic.port1201.Donnees;
import com.morecubic.port1201.Registres;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Pose du pizzaïolo : le premier apparaît tout seul près du point d'apparition
 * du monde, au premier démarrage du serveur.
 *
 * <p>Un drapeau {@code morefood_pizza_pizzaiolo} dans les {@link SavedData} du
 * monde garantit qu'il n'est posé qu'une fois, même si on le tue.
 */
public final class PizzaioloSpawn {

    private PizzaioloSpawn() {}

    /**
     * Le drapeau « déjà posé », dans les {@link SavedData} du monde.
     *
     * <p>Ce n'est pas un compteur : la présence des données dit qu'il y a eu
     * un pizzaïolo.
     */
    public static class DejaPose extends SavedData {

        private static final String NOM = "morefood_pizza_pizzaiolo";

        public static Donnees.Usine<DejaPose> usine() {
            // Loading ignores the tag and yields an empty flag, because the data's presence is all
            // that matters.
            return new Donnees.Usine<>(DejaPose::new, (tag, registres) -> new DejaPose(), null);
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            // Rien à y écrire : c'est la présence des données qui porte la mémoire.
            Registres.acces();
            return tag;
        }

        /** Lève le drapeau ; faux s'il était déjà levé. */
        static boolean premiereFois(ServerLevel monde) {
            // The flag is raised before anything is spawned. If poser then returns null, the world
            // still counts as done.
            DimensionDataStorage stockage = monde.m_8895_();
            if (Donnees.get(stockage, usine(), NOM) != null) {
                return false;
            }
            DejaPose croix = new DejaPose();
            // Marked so the storage writes it; without that the next start would spawn again.
            croix.m_77762_();
            stockage.m_164855_(NOM, croix);
            return true;
        }
    }

    @SubscribeEvent
    public static void auDemarrage(ServerStartedEvent event) {
        ServerLevel monde = event.getServer().m_129783_();
        // Checked before premiereFois, so a world that fails this test never raises the flag.
        if (!event.getServer().m_129910_().m_246337_().m_245100_()) {
            return;
        }
        if (!DejaPose.premiereFois(monde)) {
            return;
        }
        // Two blocks along +x and +z from the world spawn, then lifted to the top of the column,
        // ignoring leaves. Spawn (100, 64, -20) gives column (102, -18).
        BlockPos depart = monde.m_220360_();
        BlockPos ou = monde.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                depart.m_7918_(2, 0, 2));
        PizzaioloEntity.poser(monde, ou);
    }
}
