package com.elrodex.client;

import com.elrodex.ElroDex;
import com.elrodex.block.PizzaOvenBlock;
import com.elrodex.block.PrepTableBlock;
import com.elrodex.block.entity.PizzaOvenBlockEntity;
import com.elrodex.block.entity.PizzaPoseeBlockEntity;
import com.elrodex.block.entity.PrepTableBlockEntity;
import com.elrodex.item.PelleItem;
import com.elrodex.kitchen.Composition;
import com.elrodex.kitchen.PizzaComponents;
import com.elrodex.kitchen.Recette;
import com.mojang.logging.LogUtils;
import com.morecubic.port1201.ClientTickEvent;
import com.morecubic.port1201.Recettes;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.slf4j.Logger;

/**
 * Essai de dev du four a bois, actif si la propriete systeme {@code morefood_pizza.four}
 * est posee : une table et un four sont plantes devant le joueur, une pizza est
 * chargee sur la pelle, enfournee, cuite puis sortie ; on en mange une part et on
 * pose une pizza au sol. Photos et journal suivent chaque etape.
 */
public final class EssaiFourDev {

    private static final String PROPRIETE = "morefood_pizza.four";
    private static final Logger LOGGER = LogUtils.getLogger();

    private static final List<Runnable> ETAPES = new ArrayList<>();
    /**
     * This counter is never reset, so preparer runs only once per session, at tick 80. It does not
     * advance while the property is unset or no player or level exists.
     */
    private static int tick;

    private static BlockPos pieds;
    private static BlockPos table;
    private static BlockPos four;

    private EssaiFourDev() {}

    @SubscribeEvent
    static void aChaqueTick(ClientTickEvent.Post evenement) {
        Minecraft jeu = Minecraft.m_91087_();
        // Only the property's presence is tested, not its value.
        if (System.getProperty(PROPRIETE) == null || jeu.f_91074_ == null || jeu.f_91073_ == null) {
            return;
        }
        jeu.f_91066_.f_92126_ = false;
        if (jeu.f_91080_ != null) {
            jeu.m_91152_(null);
        }
        tick++;
        if (tick == 80) {
            preparer();
        }
        // une etape par tick, une fois la scene montee
        if (tick > 80 && !ETAPES.isEmpty()) {
            // Each tick takes exactly one step off the front of the queue, so N entries last N
            // ticks. The empty steps added by attendre are pure delays.
            ETAPES.remove(0).run();
        }
    }

    /** Ajoute autant d'etapes vides que de ticks a attendre. */
    private static void attendre(int ticks) {
        for (int i = 0; i < ticks; i++) {
            ETAPES.add(() -> {});
        }
    }

    /** Monte la scene devant le joueur et met en file toutes les etapes de l'essai. */
    private static void preparer() {
        Minecraft jeu = Minecraft.m_91087_();
        // Positions are taken once, from where the player stands at tick 80. Every later step
        // reuses them.
        pieds = jeu.f_91074_.m_20183_();
        table = pieds.m_5484_(Direction.SOUTH, 2);
        four = pieds.m_5484_(Direction.SOUTH, 3).m_5484_(Direction.EAST, 3);

        // The scene is built later on the server thread, not during this call. The ten empty steps
        // that follow give the client time to receive the new blocks before it reads them.
        surLeServeur(joueur -> {
            MinecraftServer serveur = joueur.m_20194_();
            serveur.m_129827_(Difficulty.PEACEFUL, true);
            serveur.m_129783_().m_8615_(6000L);
            joueur.m_143403_(GameType.CREATIVE);

            ServerLevel niveau = joueur.m_284548_();
            // on vide la zone de la scene et on retire les objets au sol
            for (BlockPos p : BlockPos.m_121940_(pieds.m_7918_(-3, 0, 1), pieds.m_7918_(6, 3, 7))) {
                niveau.m_7731_(p, Blocks.f_50016_.m_49966_(), 18);
            }
            niveau.m_45976_(ItemEntity.class,
                    new AABB(pieds).m_82400_(10.0)).forEach(e -> e.m_146870_());
            // la table, avec une reine crue sur la place 0
            BlockState etatTable = ElroDex.PREP_TABLE.get().m_49966_()
                    .m_61124_(PrepTableBlock.FACING, Direction.NORTH);
            niveau.m_7731_(table, etatTable, 3);
            etatTable.m_60734_().m_6402_(niveau, table, etatTable, joueur, ItemStack.f_41583_);
            if (niveau.m_7702_(table) instanceof PrepTableBlockEntity plan) {
                plan.place(0).poserPizza(new Composition(List.copyOf(Recette.REINE.garnitures())), false);
            }

            // le four, pose comme par un joueur, avec 16 buches
            BlockState etatFour = ElroDex.PIZZA_OVEN.get().m_49966_()
                    .m_61124_(PizzaOvenBlock.FACING, Direction.NORTH);
            niveau.m_7731_(four, etatFour, 3);
            etatFour.m_60734_().m_6402_(niveau, four, etatFour, joueur, ItemStack.f_41583_);
            if (niveau.m_7702_(four) instanceof PizzaOvenBlockEntity f) {
                f.bois().setStackInSlot(0, new ItemStack(ElroDex.BUCHE.get(), 16));
            }

            joueur.m_150109_().m_6211_();
            // The peel goes in slot 0 and that slot is selected. Slots 1 and 3 stay empty, and
            // slot 2 gets the margherita later.
            joueur.m_150109_().f_35977_ = 0;
            joueur.m_150109_().m_6836_(0, new ItemStack(ElroDex.PELLE.get()));
            joueur.m_6021_(pieds.m_123341_() + 0.5, pieds.m_123342_(), pieds.m_123343_() + 0.5);
        });

        attendre(10);
        ETAPES.add(() -> regarder(PrepTableBlock.sur(table, jeu.f_91073_, 0)));
        attendre(5);
        ETAPES.add(() -> photo("four_0_table"));

        // premier clic : la pelle vide charge la pizza crue de la table
        ETAPES.add(() -> cliquer(table, PrepTableBlock.sur(table, jeu.f_91073_, 0)));
        attendre(11);
        ETAPES.add(() -> photo("four_1a_charger"));
        attendre(24);
        ETAPES.add(() -> photo("four_1b_pelle_chargee"));
        ETAPES.add(() -> journal("apres charger"));

        // second clic, devant le four : la pizza est enfournee
        ETAPES.add(() -> surLeServeur(joueur -> {
            // This is the same offset as the later return to the oven. Both must change together
            // so the player reaches place 0 from the same spot.
            Vec3 devant = PizzaOvenBlock.versMonde(etatFour(), four, 15.5, 0, -22);
            joueur.m_6021_(devant.f_82479_, four.m_123342_(), devant.f_82481_);
        }));
        attendre(5);
        ETAPES.add(() -> regarder(PizzaOvenBlock.place(etatFour(), four, 0)));
        attendre(5);
        ETAPES.add(() -> photo("four_2_devant"));
        ETAPES.add(() -> cliquer(four, PizzaOvenBlock.place(etatFour(), four, 0)));
        attendre(13);
        ETAPES.add(() -> photo("four_3a_enfourner"));
        attendre(22);
        ETAPES.add(() -> photo("four_3b_enfournee"));
        ETAPES.add(() -> journal("apres enfourner"));

        // on suit la cuisson
        attendre(65);
        ETAPES.add(() -> photo("four_4_mi_cuisson"));
        attendre(110);
        ETAPES.add(() -> photo("four_5_cuite"));
        ETAPES.add(() -> journal("cuite"));

        attendre(190);
        ETAPES.add(() -> photo("four_6_brunit"));
        attendre(60);
        ETAPES.add(() -> photo("four_7_brule"));

        // troisieme clic : la pelle vide ressort la pizza
        ETAPES.add(() -> surLeServeur(joueur -> {
            Vec3 devant = PizzaOvenBlock.versMonde(etatFour(), four, 15.5, 0, -22);
            joueur.m_6021_(devant.f_82479_, four.m_123342_(), devant.f_82481_);
        }));
        attendre(3);
        ETAPES.add(() -> regarder(PizzaOvenBlock.place(etatFour(), four, 0)));
        attendre(2);
        ETAPES.add(() -> cliquer(four, PizzaOvenBlock.place(etatFour(), four, 0)));
        attendre(12);
        ETAPES.add(() -> photo("four_8a_sortir"));
        attendre(26);
        ETAPES.add(() -> photo("four_8b_pelle_cuite"));
        ETAPES.add(() -> journal("apres sortir"));

        // depot : quatrieme clic sur la place 1 de la table (la seconde case)
        ETAPES.add(() -> surLeServeur(joueur -> joueur.m_6021_(pieds.m_123341_() + 0.5, pieds.m_123342_(),
                pieds.m_123343_() + 0.5)));
        attendre(5);
        ETAPES.add(() -> regarder(PrepTableBlock.sur(table, jeu.f_91073_, 1)));
        attendre(5);
        // The block hit is the table's second cell while the hit point is place 1. Both are
        // computed from the table's state when the step runs.
        ETAPES.add(() -> cliquer(table.m_121945_(PrepTableBlock.secondCell(jeu.f_91073_.m_8055_(table))),
                PrepTableBlock.sur(table, jeu.f_91073_, 1)));
        attendre(32);
        ETAPES.add(() -> photo("four_9_table_cuite"));
        ETAPES.add(() -> journal("apres deposer"));

        // la part : main vide (emplacement 1), clic sur la pizza cuite de la table
        ETAPES.add(() -> jeu.f_91074_.m_150109_().f_35977_ = 1);
        attendre(3);
        ETAPES.add(() -> cliquer(table.m_121945_(PrepTableBlock.secondCell(jeu.f_91073_.m_8055_(table))),
                PrepTableBlock.sur(table, jeu.f_91073_, 1)));
        attendre(11);
        ETAPES.add(() -> photo("part_0a_prendre"));
        attendre(18);
        ETAPES.add(() -> photo("part_0b_en_main"));
        // en survie avec la faim a 8, pour pouvoir manger la part
        ETAPES.add(() -> surLeServeur(joueur -> {
            joueur.m_143403_(GameType.SURVIVAL);
            joueur.m_20194_().m_129827_(Difficulty.EASY, true);
            // A food level of 8 is below the maximum of 20, so the slice can be eaten.
            joueur.m_36324_().m_38705_(8);
            joueur.m_36324_().m_38717_(0.0F);
            // -1 means no table block entity was found.
            LOGGER.info("Essai four, part prise : en main {}, parts restantes {}", joueur.m_21205_(),
                    joueur.m_284548_().m_7702_(table) instanceof PrepTableBlockEntity p
                            ? p.place(1).parts() : -1);
        }));
        attendre(5);
        // on mange la part, une photo toutes les 5 ticks
        ETAPES.add(() -> {
            jeu.f_91074_.m_146926_(10.0F);
            jeu.f_91072_.m_233721_(jeu.f_91074_, InteractionHand.MAIN_HAND);
        });
        for (int i = 1; i <= 9; i++) {
            final int n = i;
            attendre(5);
            // %02d pads the number, giving part_1_05 up to part_1_45.
            ETAPES.add(() -> photo(String.format("part_1_%02d", n * 5)));
        }
        attendre(25);
        ETAPES.add(() -> surLeServeur(joueur -> {
            LOGGER.info("Essai four, part mangee : faim {}, en main {}", joueur.m_36324_().m_38702_(),
                    joueur.m_21205_());
        }));

        // pizza posee : une margherita dans l'emplacement 2, posee sur le sol
        // dont la case du dessus est videe
        ETAPES.add(() -> surLeServeur(joueur -> {
            joueur.m_143403_(GameType.CREATIVE);
            joueur.m_20194_().m_129827_(Difficulty.PEACEFUL, true);
            ItemStack pizza = new ItemStack(ElroDex.PIZZA.get());
            PizzaComponents.poser(pizza, new Composition(
                    List.copyOf(Recette.MARGHERITA.garnitures())));
            joueur.m_150109_().m_6836_(2, pizza);
            // This block lies outside the area cleared in preparer, so it is emptied here before
            // the pizza is placed on sol().
            joueur.m_284548_().m_7731_(sol().m_7494_(), Blocks.f_50016_.m_49966_(), 18);
        }));
        ETAPES.add(() -> jeu.f_91074_.m_150109_().f_35977_ = 2);
        attendre(3);
        // The block centre plus 0.5 is the middle of the top face of sol().
        ETAPES.add(() -> regarder(Vec3.m_82512_(sol()).m_82520_(0, 0.5, 0)));
        attendre(3);
        ETAPES.add(() -> cliquer(sol(), Vec3.m_82512_(sol()).m_82520_(0, 0.5, 0)));
        attendre(6);
        ETAPES.add(() -> photo("posee_0_entiere"));

        // emplacement 3, puis clic sur la pizza posee
        ETAPES.add(() -> jeu.f_91074_.m_150109_().f_35977_ = 3);
        attendre(3);
        // 0.55 aims just above the top of sol(), into the placed pizza's block one above it.
        ETAPES.add(() -> cliquer(sol().m_7494_(), Vec3.m_82512_(sol()).m_82520_(0, 0.55, 0)));
        attendre(30);
        ETAPES.add(() -> photo("posee_1_cinq_parts"));

        // journal : les parts de la pizza posee et les recettes du mod chargees
        ETAPES.add(() -> surLeServeur(joueur -> {
            String posee = joueur.m_284548_().m_7702_(sol().m_7494_()) instanceof PizzaPoseeBlockEntity p
                    ? p.parts() + " parts" : "rien";
            LOGGER.info("Essai four, pizza posee : {} | en main {}", posee, joueur.m_21205_());
            // The list is sorted so it keeps the same order in the log from run to run.
            List<String> recettes = Recettes.getRecipes(joueur.m_20194_().m_129894_()).stream()
                    .map(r -> r.id().toString())
                    .filter(id -> id.startsWith("morefood_pizza"))
                    .sorted()
                    .toList();
            LOGGER.info("Essai four, recettes chargees ({}) : {}", recettes.size(), recettes);
        }));
        ETAPES.add(jeu::m_91395_);
    }

    /** Le bloc de sol deux cases a l'ouest des pieds du joueur. */
    private static BlockPos sol() {
        // With feet at (0, 64, 0) this is (-2, 63, 0).
        return pieds.m_5484_(Direction.WEST, 2).m_7495_();
    }

    /**
     * This is read from the client level when the step runs, so the computed positions follow the
     * oven's current facing.
     */
    private static BlockState etatFour() {
        return Minecraft.m_91087_().f_91073_.m_8055_(four);
    }

    /** Ecrit au journal ce que porte la pelle et l'etat du four et de la table. */
    private static void journal(String quand) {
        surLeServeur(joueur -> {
            ServerLevel niveau = joueur.m_284548_();
            // "?" is logged when the oven position holds no oven block entity.
            String sole = niveau.m_7702_(four) instanceof PizzaOvenBlockEntity f
                    ? f.pizza(0) + " / " + f.pizza(1) + ", feu " + f.feu() + ", reserve " + f.reserve() : "?";
            String plan = niveau.m_7702_(table) instanceof PrepTableBlockEntity p
                    ? "place 0 pizza=" + p.place(0).aUnePizza() + " cuite=" + p.place(0).cuite()
                            + ", place 1 pizza=" + p.place(1).aUnePizza() + " cuite=" + p.place(1).cuite()
                            + " " + p.place(1).composition()
                    : "?";
            LOGGER.info("Essai four, {} : pelle porte {} | four {} | table {}", quand,
                    PelleItem.portee(joueur.m_21205_()), sole, plan);
        });
    }

    /** Tourne la tete du joueur vers la cible. */
    private static void regarder(Vec3 cible) {
        Minecraft jeu = Minecraft.m_91087_();
        Vec3 oeil = jeu.f_91074_.m_146892_();
        Vec3 d = cible.m_82546_(oeil);
        // 57.2957763671875 converts radians to degrees. A target due south (dx 0, dz > 0) gives 90
        // - 90 = 0, and one due east gives -90.
        jeu.f_91074_.m_146922_((float) (Mth.m_14136_(d.f_82481_, d.f_82479_) * 57.2957763671875) - 90.0F);
        // A target at eye height gives 0, and a target below the eye gives a positive angle.
        jeu.f_91074_.m_146926_(
                (float) (-Mth.m_14136_(d.f_82480_, Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_))
                        * 57.2957763671875));
    }

    private static void cliquer(BlockPos bloc, Vec3 ou) {
        Minecraft jeu = Minecraft.m_91087_();
        jeu.f_91072_.m_233732_(jeu.f_91074_, InteractionHand.MAIN_HAND,
                new BlockHitResult(ou, Direction.UP, bloc, false));
    }

    private static void photo(String nom) {
        Minecraft jeu = Minecraft.m_91087_();
        Screenshot.m_92295_(jeu.f_91069_, nom + ".png", jeu.m_91385_(), message -> {});
    }

    /** Execute l'action sur le serveur integre, avec le joueur cote serveur. */
    private static void surLeServeur(Consumer<ServerPlayer> action) {
        Minecraft jeu = Minecraft.m_91087_();
        IntegratedServer serveur = jeu.m_91092_();
        UUID id = jeu.f_91074_.m_20148_();
        // The server player is looked up by the client player's UUID when the task runs, not when
        // it is queued.
        serveur.execute(() -> action.accept(serveur.m_6846_().m_11259_(id)));
    }
}
