// Stand-in for Minecraft 1.20.1's MultiPlayerGameMode.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class MultiPlayerGameMode {
    private final Minecraft jeu;
    private GameType mode = GameType.SURVIVAL;

    public MultiPlayerGameMode(Minecraft jeu) {
        this.jeu = jeu;
    }

    public GameType mode() {
        return mode;
    }

    public void fixerMode(GameType mode) {
        this.mode = mode;
    }

    // Right click on a block: the client level with the client player, then the server level with the
    // server player; the server's result is returned.
    public InteractionResult m_233732_(LocalPlayer joueur, InteractionHand main, BlockHitResult impact) {
        jeu.synchroniserVersServeur();
        InteractionResult resultat = utiliserSur(joueur.m_9236_(), joueur, main, impact);
        ServerPlayer joueurServeur = jeu.joueurServeur();
        if (joueurServeur != null) resultat = utiliserSur(joueurServeur.m_9236_(), joueurServeur, main, impact);
        jeu.synchroniserVersClient();
        return resultat;
    }

    // Right click in the air with the held item, on both sides likewise.
    public InteractionResult m_233721_(Player joueur, InteractionHand main) {
        jeu.synchroniserVersServeur();
        InteractionResult resultat = utiliser(joueur.m_9236_(), joueur, main);
        ServerPlayer joueurServeur = jeu.joueurServeur();
        if (joueurServeur != null) resultat = utiliser(joueurServeur.m_9236_(), joueurServeur, main);
        jeu.synchroniserVersClient();
        return resultat;
    }

    // As the game: the block's use unless a sneaking player holds something; then the item's useOn
    // (its count kept in creative).
    private InteractionResult utiliserSur(Level niveau, Player joueur, InteractionHand main, BlockHitResult impact) {
        if (mode == GameType.SPECTATOR) return InteractionResult.PASS;
        ItemStack pile = joueur.m_21120_(main);
        boolean mainsPleines = !joueur.m_21205_().m_41619_() || !joueur.m_21206_().m_41619_();
        if (!(joueur.m_6144_() && mainsPleines)) {
            InteractionResult r = niveau.m_8055_(impact.position()).m_60664_(niveau, joueur, main, impact);
            if (r.agit()) return r;
        }
        if (pile.m_41619_() || joueur.m_36335_().m_41519_(pile.m_41720_())) return InteractionResult.PASS;
        UseOnContext contexte = new UseOnContext(joueur, main, impact);
        if (!joueur.m_150110_().f_35937_) return pile.m_41661_(contexte);
        int n = pile.m_41613_();
        InteractionResult r = pile.m_41661_(contexte);
        pile.m_41764_(n);
        return r;
    }

    // As the game's useItem: Item.use, the returned stack replaces the held one (count kept in creative).
    private InteractionResult utiliser(Level niveau, Player joueur, InteractionHand main) {
        if (mode == GameType.SPECTATOR) return InteractionResult.PASS;
        ItemStack pile = joueur.m_21120_(main);
        if (pile.m_41619_() || joueur.m_36335_().m_41519_(pile.m_41720_())) return InteractionResult.PASS;
        int n = pile.m_41613_(), usure = pile.m_41773_();
        InteractionResultHolder<ItemStack> r = pile.m_41682_(niveau, joueur, main);
        ItemStack apres = r.objet();
        if (apres == pile && apres.m_41613_() == n && apres.m_41773_() == usure) return r.resultat();
        if (apres != pile) joueur.m_21008_(main, apres);
        if (joueur.m_150110_().f_35937_ && !apres.m_41619_()) apres.m_41764_(n);
        if (apres.m_41619_()) joueur.m_21008_(main, ItemStack.f_41583_);
        return r.resultat();
    }

    // A click on a slot of the open menu, on both sides.
    public void cliquerCase(int indice, int bouton, boolean maj) {
        LocalPlayer joueur = jeu.f_91074_;
        if (joueur == null || joueur.f_36096_ == null) return;
        joueur.f_36096_.cliquer(indice, bouton, maj, joueur);
        ServerPlayer joueurServeur = jeu.joueurServeur();
        if (joueurServeur != null && joueurServeur.f_36096_ != null && joueurServeur.f_36096_.f_38840_ == joueur.f_36096_.f_38840_)
            joueurServeur.f_36096_.cliquer(indice, bouton, maj, joueurServeur);
        jeu.synchroniserVersClient();
    }
}
