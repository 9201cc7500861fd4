package com.elrodex.client;

import com.elrodex.ElroDex;
import com.elrodex.block.PrepTableBlock;
import com.elrodex.kitchen.Garniture;
import com.elrodex.kitchen.PizzaComponents;
import com.mojang.logging.LogUtils;
import com.morecubic.port1201.ClientTickEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.slf4j.Logger;

/**
 * Harnais de developpement de la table de preparation : il ne s'active que derriere une
 * property systeme.
 *
 * <p>Il passe la partie en creatif, pose la table devant le joueur et acheve sa garniture
 * tout seul, par de vrais clics envoyes par les voies de Minecraft, en prenant des captures
 * d'ecran en chemin.</p>
 */
public final class EssaiTableDev {

    /**
     * Only the presence of this system property is checked, so any value switches the harness on.
     */
    private static final String PROPRIETE = "morefood_pizza.essai";

    /** Les gestes a accomplir, dans l'ordre, y compris les attentes entre deux. */
    private static final List<Runnable> ETAPES = new ArrayList<>();
    /**
     * Counts only ticks where the property is set and a player and level exist, so the countdown
     * starts once a world is loaded.
     */
    private static int tick;

    private static BlockPos table;

    private static final Logger LOGGER = LogUtils.getLogger();

    @SubscribeEvent
    static void aChaqueTick(ClientTickEvent.Post evenement) {
        Minecraft jeu = Minecraft.m_91087_();
        // Without a player or level there is nothing to act on, and the tick is not counted.
        if (System.getProperty(PROPRIETE) == null || jeu.f_91074_ == null || jeu.f_91073_ == null) return;

        // Ni pause a la perte du focus, ni ecran ouvert : l'essai tourne sans qu'on y touche.
        jeu.f_91066_.f_92126_ = false;
        // Any open screen is closed every tick so the clicks and photos keep reaching the world.
        if (jeu.f_91080_ != null) jeu.m_91152_(null);

        tick++;
        // Preparation runs once, at tick 80. Its steps start the next tick.
        if (tick == 80) preparer();
        // Exactly one step is taken per tick, so a step's position in the list is its delay. An
        // empty list ends the harness.
        if (tick > 80 && !ETAPES.isEmpty()) ETAPES.remove(0).run();
    }

    /* ------------------------------------------------------------------ preparation */

    private static void preparer() {
        Minecraft jeu = Minecraft.m_91087_();
        // The table position is fixed here once and reused by every later click and photo.
        BlockPos pieds = jeu.f_91074_.m_20183_();
        // Deux cases au sud du joueur.
        table = pieds.m_5484_(Direction.SOUTH, 2);

        // This block runs later on the server thread. The waits queued after it give it time to
        // finish before the client acts.
        surLeServeur(joueur -> {
            var serveur = joueur.m_20194_();
            serveur.m_129827_(Difficulty.PEACEFUL, true);
            serveur.m_129783_().m_8615_(6000L);

            joueur.m_143403_(GameType.CREATIVE);
            var niveau = joueur.m_284548_();
            var etat = ElroDex.PREP_TABLE.get().m_49966_().m_61124_(PrepTableBlock.FACING, Direction.NORTH);

            // Place nette : la case videe et les objets tombes alentour retires.
            niveau.m_7731_(table, Blocks.f_50016_.m_49966_(), 3);
            niveau.m_45976_(
                    ItemEntity.class, new AABB(table).m_82400_(3.0)
            ).forEach(entite -> entite.m_146870_());

            niveau.m_7731_(table, etat, 3);
            etat.m_60734_().m_6402_(niveau, table, etat, joueur, ItemStack.f_41583_);

            // Slot 0 is both selected and filled, so the clicks always use these 4 dough balls.
            joueur.m_150109_().f_35977_ = 0;
            joueur.m_150109_().m_6836_(0, new ItemStack(ElroDex.PATE.get(), 4));
        });

        // Ten idle ticks let the server task above complete before the view is turned.
        attendre(10);

        ETAPES.add(EssaiTableDev::regarderLaPate);
        attendre(5);
        ETAPES.add(() -> photo("table_0_vide"));

        // La premiere boule : le vrai clic, par les voies de Minecraft.
        ETAPES.add(EssaiTableDev::cliquer);
        attendre(8);
        ETAPES.add(() -> photo("table_1_boule"));
        // La main est videe avant les gestes suivants.
        ETAPES.add(() -> surLeServeur(joueur ->
                joueur.m_150109_().m_6836_(0, ItemStack.f_41583_)));
        attendre(3);

        // Quatre clics, chacun photographie pendant le geste puis apres.
        for (int geste = 1; geste <= 4; geste++) {
            final int n = geste;
            ETAPES.add(EssaiTableDev::cliquer);
            attendre(9);
            ETAPES.add(() -> photo("table_" + (n + 1) + "a_geste"));
            attendre(22);
            ETAPES.add(() -> photo("table_" + (n + 1) + "b_apres"));
            attendre(4);

        }
        // The toppings are added in survival, and creative is restored after the pizza is put
        // back.
        ETAPES.add(() -> surLeServeur(joueur ->
                joueur.m_143403_(GameType.SURVIVAL)));

        // La reine, garniture par garniture, avec photos.
        List<Garniture> reine = List.of(
                Garniture.SAUCE_TOMATE,
                Garniture.MOZZARELLA,
                Garniture.JAMBON,
                Garniture.CHAMPIGNON);
        for (var garniture : reine) {
            garnir(garniture, true);
        }
        ETAPES.add(() -> photo("garni_reine"));
        // Accroupi, le clic reprend la pizza en main.
        ETAPES.add(() -> surLeServeur(joueur ->
                joueur.m_20260_(true)));
        attendre(2);
        ETAPES.add(EssaiTableDev::cliquer);
        attendre(4);
        ETAPES.add(() -> surLeServeur(joueur -> {
            joueur.m_20260_(false);
            ItemStack main = joueur.m_21205_();
            LOGGER.info("Essai : repris {} {}", main, PizzaComponents.compositionDe(main));
        }));
        attendre(4);
        ETAPES.add(() -> photo("garni_reprise"));
        // Et reposee sur la table.
        ETAPES.add(EssaiTableDev::cliquer);
        attendre(6);
        ETAPES.add(() -> photo("garni_reposee"));
        ETAPES.add(() -> surLeServeur(joueur ->
                joueur.m_143403_(GameType.CREATIVE)));

        // Les autres garnitures, une a une, sans photos intermediaires.
        for (var garniture : Garniture.values()) {
            // The four toppings already used are skipped.
            if (reine.contains(garniture)) continue;
            garnir(garniture, false);
        }
        ETAPES.add(() -> photo("garni_les_11"));

        // Une vue rapprochee de la table, en spectateur.
        ETAPES.add(() -> surLeServeur(joueur -> {
            joueur.m_143403_(GameType.SPECTATOR);
            // The camera is placed half a block into the table's x, 0.4 above its base and 1.1
            // south, looking down at yaw 180 and pitch 70.
            joueur.f_8906_.m_9774_(
                    table.m_123341_() + 0.5D, table.m_123342_() + 0.4D, table.m_123343_() + 1.1D, 180.0F, 70.0F);
        }));
        attendre(15);
        ETAPES.add(() -> photo("garni_toutes_de_pres"));

        // The last queued step, after every photo.
        ETAPES.add(() -> jeu.m_91395_());
    }

    /* ------------------------------------------------------------------ garnir une pizza */

    private static void garnir(Garniture garniture, boolean photos) {
        String nom = garniture.m_7912_();
        ETAPES.add(() -> surLeServeur(joueur ->
                joueur.m_150109_().m_6836_(0, new ItemStack(garniture.objet()))));
        attendre(3);

        // Trois poignees ; la sauce tomate et la creme demandent un geste plus long.
        boolean nappe = (garniture == Garniture.SAUCE_TOMATE
                || garniture == Garniture.CREME);
        // A topping spread as a layer takes 32 ticks per handful. The others take 24.
        int duree = nappe ? 32 : 24;
        for (int poignee = 1; poignee <= 3; poignee++) {
            final int n = poignee;
            ETAPES.add(EssaiTableDev::cliquer);

            if (photos) {
                attendre(nappe ? 13 : 10);
                ETAPES.add(() -> photo("garni_" + nom + "_" + n + "a"));
                // Both photo branches wait duree + 3 ticks in all. With a layer that is 13 + 22 =
                // 35, and otherwise 10 + 17 = 27, so photos add no drift.
                attendre(duree - (nappe ? 13 : 10) + 3);
                ETAPES.add(() -> photo("garni_" + nom + "_" + n + "b"));
            } else {
                attendre(duree + 3);
            }
            // Journal de ce que le joueur tient apres chaque poignee.
            ETAPES.add(() -> surLeServeur(joueur -> LOGGER.info(
                    "Essai : {} poignee {} -> en main {}", nom, n, joueur.m_21205_())));
            // Two more ticks let the next click start after the log step.
            attendre(2);
        }
    }

    /* ------------------------------------------------------------------ cadrage */

    /** Tourne le regard du joueur vers la pate. */
    private static void regarderLaPate() {
        Minecraft jeu = Minecraft.m_91087_();
        Vec3 pate = PrepTableBlock.sur(table, jeu.f_91073_, 0);
        Vec3 oeil = jeu.f_91074_.m_146892_();
        // The offset from the eye to the dough gives the angles below.
        Vec3 d = pate.m_82546_(oeil);
        // 57.2957763671875 : radians vers degres.
        jeu.f_91074_.m_146922_((float) (Mth.m_14136_(d.f_82481_, d.f_82479_) * 57.2957763671875) - 90F);
        // Pitch comes from the height against the horizontal distance, negated, so a target below
        // the eye tilts the view down.
        jeu.f_91074_.m_146926_((float) (-Mth.m_14136_(d.f_82480_,
                Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_)) * 57.2957763671875));
    }

    /* ------------------------------------------------------------------ les gestes, vrais */

    /** Le clic droit sur la pate, envoye par le gestionnaire de jeu du client. */
    private static void cliquer() {
        Minecraft jeu = Minecraft.m_91087_();
        Vec3 pate = PrepTableBlock.sur(table, jeu.f_91073_, 0);
        // Le coup vise le dessus de la table, au point de la pate.
        BlockHitResult vise = new BlockHitResult(pate, Direction.UP, table, false);
        // Sent through the client controller, as a real right click would be, not applied directly
        // on the server.
        jeu.f_91072_.m_233732_(jeu.f_91074_, InteractionHand.MAIN_HAND, vise);
    }

    /**
     * Each empty step costs one tick. attendre(0) adds nothing.
     */
    private static void attendre(int ticks) {
        for (int i = 0; i < ticks; i++) {
            ETAPES.add(() -> {});
        }
    }

    private static void photo(String nom) {
        Minecraft jeu = Minecraft.m_91087_();
        // The screenshot result message is ignored.
        Screenshot.m_92295_(jeu.f_91069_, nom + ".png", jeu.m_91385_(), message -> {});
    }

    /** Execute l'action sur le serveur integre, avec le joueur de ce client. */
    private static void surLeServeur(Consumer<ServerPlayer> action) {
        Minecraft jeu = Minecraft.m_91087_();
        IntegratedServer serveur = jeu.m_91092_();
        // The id is read now on the client thread. The server player is looked up only when the
        // action runs.
        UUID id = jeu.f_91074_.m_20148_();
        serveur.execute(() -> action.accept(serveur.m_6846_().m_11259_(id)));
    }

    private EssaiTableDev() {}
}
