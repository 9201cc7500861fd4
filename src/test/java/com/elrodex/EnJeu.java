package com.elrodex;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Partie;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Where a test stands: the game started by the stand-in's launcher steps, a new world open, and the
 * player acting through the client's game mode, as a player does.
 */
public abstract class EnJeu {

    protected static Partie partie;
    protected static Minecraft jeu;

    /** Starts the game in a new game directory and opens a new world named after the test. */
    protected static void ouvrir(String monde) {
        try {
            partie = Partie.demarrer(Files.createTempDirectory("morefood_pizza"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        jeu = partie.jeu();
        partie.ouvrirMonde(monde);
        partie.avancer(1);
    }

    protected static ServerPlayer joueur() {
        return jeu.joueurServeur();
    }

    protected static ServerLevel niveau() {
        return joueur().m_284548_();
    }

    protected static void avancer(int ticks) {
        partie.avancer(ticks);
    }

    /** Puts the stack in the player's selected slot, on the server as the game does. */
    protected static void tenir(ItemStack pile) {
        joueur().m_150109_().m_6836_(joueur().m_150109_().f_35977_, pile);
        jeu.synchroniserVersClient();
    }

    protected static ItemStack enMain() {
        return joueur().m_21205_();
    }

    /** A right click through the client's game mode on a face of a block, at a point. */
    protected static InteractionResult cliquer(BlockPos bloc, Vec3 point, Direction face) {
        return jeu.f_91072_.m_233732_(jeu.f_91074_, InteractionHand.MAIN_HAND,
                new BlockHitResult(point, face, bloc, false));
    }

    /** A right click on the middle of the top face of a block. */
    protected static InteractionResult cliquerDessus(BlockPos bloc) {
        return cliquer(bloc, Vec3.m_82512_(bloc).m_82520_(0, 0.5, 0), Direction.UP);
    }

    /** Sneaking, as the client sets it. */
    protected static void accroupi(boolean oui) {
        jeu.f_91074_.m_20260_(oui);
    }

    /** The stacks dropped within 3 blocks of a position, taken away from the world. */
    protected static List<ItemStack> ramasser(BlockPos pres) {
        List<ItemStack> piles = new ArrayList<>();
        for (var e : List.copyOf(niveau().entites())) {
            if (e instanceof ItemEntity tombe && !tombe.estRetire()
                    && Vec3.m_82512_(pres).distanceCarree(new Vec3(tombe.x(), tombe.y(), tombe.z())) < 9) {
                piles.add(tombe.pile());
                tombe.m_146870_();
            }
        }
        return piles;
    }

    /** The stacks of the player's 36 inventory slots. */
    protected static List<ItemStack> inventaire() {
        List<ItemStack> piles = new ArrayList<>();
        for (int i = 0; i < Inventory.PRINCIPAL; i++) piles.add(joueur().m_150109_().m_8020_(i));
        return piles;
    }

    /** Standing, pockets emptied, the hand on the last hotbar slot: what the player is given lands elsewhere. */
    protected static void mainsVides() {
        accroupi(false);
        jeu.f_91074_.m_150109_().f_35977_ = 8;
        for (int i = 0; i < Inventory.PRINCIPAL; i++) joueur().m_150109_().m_6836_(i, ItemStack.f_41583_);
        avancer(1);
    }

    /** How many items of a kind the stacks hold. */
    protected static int compter(List<ItemStack> piles, Item objet) {
        return piles.stream().filter(p -> p.m_150930_(objet)).mapToInt(ItemStack::m_41613_).sum();
    }
}
