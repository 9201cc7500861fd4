/*
 * Drives an automated in-game test of the pizza workshop from the client tick loop, and only when
 * the JVM property is set. After the title screen has been idle for a while it deletes and
 * recreates a fixed save. Once in the world it builds the appliances around the player, fills the
 * chests, hangs the painting, then logs block states and takes screenshots at intervals. All work
 * goes through one FIFO list of steps, consumed at one step per tick. The server actions are
 * handed to the integrated server thread, and the shared origin position is set there.
 */
package com.elrodex.client;

import com.elrodex.ElroDex;
import com.elrodex.block.FacingApplianceBlock;
import com.elrodex.block.PizzaOvenBlock;
import com.elrodex.block.PrepTableBlock;
import com.mojang.logging.LogUtils;
import com.morecubic.port1201.Capabilities;
import com.morecubic.port1201.Caps;
import com.morecubic.port1201.ClientTickEvent;
import com.morecubic.port1201.CraftingInput;
import com.morecubic.port1201.Recettes;
import com.morecubic.port1201.RecipeHolder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

import org.slf4j.Logger;

/**
 * Essai de développement du pizzaïolo : crée un monde neuf, monte l'atelier, garnit
 * les coffres, accroche le tableau, puis relève l'état et prend des photos à intervalles.
 *
 * Actif seulement avec la propriété JVM -Dmorefood_pizza.pizzaiolo.
 */
public final class EssaiPizzaioloDev {

    /**
     * Only its presence is tested, never its value.
     */
    private static final String PROPRIETE = "morefood_pizza.pizzaiolo";
    /**
     * Used both as the save folder name and as the world name.
     */
    private static final String NOM = "essai_pizzaiolo";
    private static final Logger JOURNAL = LogUtils.getLogger();
    /**
     * FIFO queue of work that the tick handler consumes one entry per client tick, so a step's
     * place in the list is its delay.
     */
    private static final List<Runnable> ETAPES = new ArrayList<>();
    /**
     * Latch that makes world creation happen at most once per session.
     */
    private static boolean monde;
    /**
     * Counts only the ticks on which all the other world-creation conditions held, because the
     * increment is short-circuited behind them.
     */
    private static int attente;
    /**
     * Counts only the ticks spent in a world, not title-screen ticks.
     */
    private static int tick;
    /**
     * Stays null until construire runs on the server thread, and every positionDe call depends on
     * it being set.
     */
    private static BlockPos origine;

    // La machinerie, en décalage depuis l'origine.
    private static final int[] TABLE = {1, 0, 2};
    private static final int[] FOUR = {5, 0, 2};
    private static final int[] PETRIN = {10, 0, 2};
    private static final int[] SECHOIR = {12, 0, 4};
    private static final int[] PILE = {12, 0, 2};
    /**
     * One block south of the wall at z = 0 and one block up, so the block behind it is the wall
     * block that accrocher clicks.
     */
    private static final int[] TABLEAU = {8, 1, 1};
    private static final int[] COFFRE = {6, 0, 6};
    private static final int[] COFFRE_2 = {7, 0, 6};
    /**
     * Far from the workshop (z = 16) but still inside the cleared box, which reaches z = 18.
     */
    private static final int[] COMMUN = {4, 0, 16};

    private EssaiPizzaioloDev() {}

    @SubscribeEvent
    static void aChaqueTick(ClientTickEvent.Post evenement) {
        // Checked on every tick, so without the property the handler does nothing at all.
        if (System.getProperty(PROPRIETE) == null) {
            return;
        }
        Minecraft jeu = Minecraft.m_91087_();
        // World creation needs no level, a screen open, and the 41st qualifying tick, since
        // ++attente > 40 first holds when attente reaches 41.
        if (!monde && jeu.f_91073_ == null && jeu.m_91265_() == null && jeu.f_91080_ != null
                && ++attente > 40) {
            monde = true;
            creerMonde(jeu);
        }
        // Everything below needs a loaded level and a local player, so the title-screen ticks stop
        // here.
        if (jeu.f_91074_ == null || jeu.f_91073_ == null) {
            return;
        }
        jeu.f_91066_.f_92126_ = false;
        jeu.m_91300_().m_94919_();
        // Any open screen is closed on each tick so screenshots show the world.
        if (jeu.f_91080_ != null) {
            jeu.m_91152_(null);
        }
        tick++;
        // Queues the whole scenario once, and its first step runs on tick 101 because the pop
        // below requires tick > 100.
        if (tick == 100) {
            scenario();
        }
        // Waits for origine, so recharging starts only after construire has run, and it is then
        // sent to the server every 20 ticks.
        if (origine != null && tick % 20 == 0) {
            // Recharge le pétrin toutes les 20 ticks.
            maintenant(joueur -> {
                IEnergyStorage energie = Caps.get(joueur.m_9236_(),
                        Capabilities.EnergyStorage.BLOCK, positionDe(PETRIN), null);
                // The capability lookup can return null, for example if the kneader block has no
                // energy storage.
                if (energie != null) {
                    energie.receiveEnergy(100_000, false);
                }
            });
        }
        if (tick > 100 && !ETAPES.isEmpty()) {
            // Removes from the front of the list, giving one step per tick in insertion order.
            ETAPES.remove(0).run();
        }
    }

    /** Programme les étapes : construction, garniture, tableau, puis relevés et photos. */
    private static void scenario() {
        // Steps are counted in ticks: construire runs at tick 101, garnir at 142, accrocher at
        // 143, and the first etat at 164. The arrival reports follow at 365, 566 and 767, and the
        // first photo is saved at tick 789.
        surLeServeur(EssaiPizzaioloDev::construire);
        attendre(40);
        surLeServeur(EssaiPizzaioloDev::garnir);
        surLeServeur(EssaiPizzaioloDev::accrocher);
        attendre(20);
        surLeServeur(joueur -> etat(joueur, "tableau accroche"));
        // Trois relevés d'arrivée, espacés de 200 ticks.
        for (int i = 0; i < 3; i++) {
            attendre(200);
            surLeServeur(joueur -> etat(joueur, "arrivee"));
        }
        vue("pizzaiolo_00_arrive", 6, 4, 9, 5, 0.6, 2);
        // Each round takes 300 waits plus 1 report plus 22 for a view, which makes 323 steps.
        // Every sixth round adds a second view, for 345 steps.
        for (int i = 1; i <= 48; i++) {
            attendre(300);
            // Copies the loop index into an effectively final local so the lambdas can capture it.
            int n = i;
            surLeServeur(joueur -> etat(joueur, "travail " + n));
            vue(String.format("pizzaiolo_%02d", n), 6, 4, 9, 5, 0.6, 2);
            // Tous les six tours, une vue de la table.
            if (n % 6 == 0) {
                vue(String.format("pizzaiolo_%02d_table", n), -1.2, 2.4, 3.8, 1.6, 0.9, 2.5);
            }
        }
        // Queued after the last photo, so it runs only when the whole sequence has drained.
        ETAPES.add(() -> Minecraft.m_91087_().m_91395_());
    }

    private static BlockPos positionDe(int[] c) {
        // Precondition: origine must be non-null, otherwise this throws.
        return origine.m_7918_(c[0], c[1], c[2]);
    }

    private static BlockPos positionDe(int x, int y, int z) {
        return origine.m_7918_(x, y, z);
    }

    /** Monte l'atelier : zone vidée, mur, appareils et coffres, puis place la caméra. */
    private static void construire(ServerPlayer joueur) {
        // Runs on the server thread through maintenant.
        ServerLevel monde = joueur.m_284548_();
        monde.m_7654_().m_129827_(Difficulty.PEACEFUL, true);
        monde.m_46469_().m_46170_(GameRules.f_46140_).m_46246_(false, monde.m_7654_());
        monde.m_46469_().m_46170_(GameRules.f_46134_).m_46246_(false, monde.m_7654_());
        monde.m_46469_().m_46170_(GameRules.f_46150_).m_46246_(false, monde.m_7654_());
        monde.m_8615_(1_500L);
        // The origin is relative to the player's block, so the later camera offsets (6, 4, 9) put
        // the camera 4 blocks up from that block and 5 blocks further along z.
        origine = joueur.m_20183_().m_7918_(-6, 0, -4);
        // On vide la zone, puis on monte un mur le long de z = 0.
        for (BlockPos p : BlockPos.m_121940_(
                positionDe(-4, 0, -2), positionDe(18, 5, 18))) {
            monde.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
        }
        // Builds a wall 16 blocks long (x from -1 to 14) and 3 high, 48 blocks in all, which
        // includes the block behind the painting.
        for (int x = -1; x <= 14; x++) {
            for (int y = 0; y <= 2; y++) {
                monde.m_7731_(positionDe(x, y, 0), Blocks.f_50287_.m_49966_(), 2);
            }
        }
        poser(joueur, ElroDex.PREP_TABLE.get().m_49966_()
                .m_61124_(PrepTableBlock.FACING, Direction.SOUTH), TABLE);
        poser(joueur, ElroDex.PIZZA_OVEN.get().m_49966_()
                .m_61124_(PizzaOvenBlock.FACING, Direction.SOUTH), FOUR);
        poser(joueur, ElroDex.DRYER.get().m_49966_()
                .m_61124_(FacingApplianceBlock.FACING, Direction.WEST), SECHOIR);
        poser(joueur, ElroDex.WOOD_PILE.get().m_49966_(), PILE);
        // Le pétrin vient de morefood_core ; on le tourne au sud s'il a une orientation.
        Block petrin = BuiltInRegistries.f_256975_.m_7745_(
                new ResourceLocation("morefood_core:petrin"));
        net.minecraft.world.level.block.state.BlockState etatPetrin = petrin.m_49966_();
        // Applies the facing only if the property exists, because setting a missing property
        // throws.
        if (etatPetrin.m_61138_(HorizontalDirectionalBlock.f_54117_)) {
            etatPetrin = etatPetrin.m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.SOUTH);
        }
        poser(joueur, etatPetrin, PETRIN);
        for (int[] c : new int[][]{COFFRE, COFFRE_2, COMMUN}) {
            // Placed with flag 3 like the appliances, whereas the bulk clearing used flag 2.
            monde.m_7731_(positionDe(c), Blocks.f_50087_.m_49966_()
                    .m_61124_(net.minecraft.world.level.block.ChestBlock.f_51478_, Direction.NORTH), 3);
        }
        Camera.place(joueur, 6, 4, 9);
    }

    private static void poser(ServerPlayer joueur,
                              net.minecraft.world.level.block.state.BlockState etat, int[] ou) {
        ServerLevel monde = joueur.m_284548_();
        monde.m_7731_(positionDe(ou), etat, 3);
        // Calls the block's placed-by hook with this player and an empty stack, so setup that
        // happens on placement also runs for blocks set directly.
        etat.m_60734_().m_6402_(monde, positionDe(ou), etat, joueur, ItemStack.f_41583_);
    }

    /** Remplit les deux coffres, la pile de bois et le coffre commun. */
    private static void garnir(ServerPlayer joueur) {
        ServerLevel monde = joueur.m_284548_();
        ranger(monde, COFFRE,
                "morefood_pizza:pate", 3, "morefood_pizza:sauce_tomate", 16,
                "morefood_pizza:creme", 8, "morefood_pizza:mozzarella", 16,
                "morefood_crops:basilic", 16, "morefood_pizza:jambon", 8,
                "minecraft:brown_mushroom", 8, "morefood_pizza:chorizo", 4,
                "morefood_pizza:chorizo_cru", 2, "morefood_crops:poivron", 8,
                "minecraft:salmon", 8, "morefood_crops:oignon", 8);
        ranger(monde, COFFRE_2, "morefood_pizza:buche", 32,
                "morefood_pizza:pelle_pizza", 1, "morefood_crops:farine", 16,
                "morefood_crops:levure", 8);
        ranger(monde, PILE, "morefood_pizza:buche", 16);
        ranger(monde, COMMUN, "minecraft:bread", 16);
    }

    /**
     * quoi alternates id strings and Integer counts; an odd length or a wrong type throws while
     * the loop runs.
     */
    private static void ranger(ServerLevel monde, int[] ou, Object... quoi) {
        IItemHandler stock = Caps.get(monde, Capabilities.ItemHandler.BLOCK,
                positionDe(ou), null);
        // Does not throw for a position without an item handler; it logs the block state found
        // there and skips it.
        if (stock == null) {
            JOURNAL.info("[essai pizzaiolo] RANGEMENT SANS CAPACITE D'OBJETS : {}",
                    monde.m_8055_(positionDe(ou)));
            return;
        }
        for (int i = 0; i < quoi.length; i += 2) {
            Item objet = BuiltInRegistries.f_257033_.m_7745_(
                    new ResourceLocation((String) quoi[i]));
            // With simulate false the insert is real, and the returned stack holds whatever did
            // not fit.
            ItemStack reste = ItemHandlerHelper.insertItemStacked(stock,
                    new ItemStack(objet, (int) quoi[i + 1]), false);
            // Signale un reste non rangé ou un identifiant inconnu (objet vide).
            if (!reste.m_41619_() || objet == Items.f_41852_) {
                JOURNAL.info("[essai pizzaiolo] {} : {} ne rentre pas",
                        monde.m_8055_(positionDe(ou)).m_60734_(), quoi[i]);
            }
        }
    }

    /** Fabrique le tableau par sa recette et l'accroche d'un clic droit d'un faux joueur. */
    private static void accrocher(ServerPlayer joueur) {
        ServerLevel monde = joueur.m_284548_();
        // A 2-wide, 1-high crafting input whose two slots are filled left to right from the list.
        CraftingInput entree = CraftingInput.of(2, 1,
                List.of(new ItemStack(Items.f_42487_), new ItemStack(ElroDex.PART_PIZZA.get())));
        Optional<RecipeHolder<CraftingRecipe>> recette =
                Recettes.getRecipeFor(monde.m_7465_(), RecipeType.f_44107_, entree, monde);
        if (recette.isEmpty()) {
            JOURNAL.info("[essai pizzaiolo] PAS DE RECETTE DU TABLEAU : Townsfolk est-il la ?");
            return;
        }
        // The recipe result is computed from the same input, so any output that depends on the
        // components is kept.
        ItemStack tableau = recette.get().value().m_5874_(entree, monde.m_9598_());
        FakePlayer fauxJoueur = FakePlayerFactory.getMinecraft(monde);
        BlockPos mur = positionDe(TABLEAU).m_121945_(Direction.NORTH); // Cliqué sur sa face sud.
        // Stands the fake player 2 blocks south of the painting spot and one block lower. The yaw
        // of 180 faces north toward the wall.
        fauxJoueur.m_7678_(positionDe(TABLEAU).m_123341_() + 0.5, positionDe(TABLEAU).m_123342_() - 1,
                positionDe(TABLEAU).m_123343_() + 2.0, 180.0f, 0.0f);
        fauxJoueur.m_21008_(InteractionHand.MAIN_HAND, tableau);
        // The hit point is the centre of the wall block moved 0.5 along +z, which lands on its
        // south face, matching Direction.SOUTH.
        InteractionResult resultat = fauxJoueur.m_21205_().m_41661_(new UseOnContext(fauxJoueur,
                InteractionHand.MAIN_HAND, new BlockHitResult(
                        Vec3.m_82512_(mur).m_82520_(0.0, 0.0, 0.5), Direction.SOUTH, mur, false)));
        // Empties the hand so the shared fake player does not keep the painting item.
        fauxJoueur.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        JOURNAL.info("[essai pizzaiolo] tableau accroche : {} -> {}", resultat,
                monde.m_8055_(positionDe(TABLEAU)));
        // Raccourci facultatif : si l'entité du tableau a une méthode presser(int), on l'appelle
        // par réflexion ; sinon on attend simplement.
        BlockEntity be = monde.m_7702_(positionDe(TABLEAU));
        try {
            // If the block entity is null, getClass throws NullPointerException, which the
            // RuntimeException branch also catches.
            be.getClass().getMethod("presser", int.class).invoke(be, 20);
        } catch (ReflectiveOperationException | RuntimeException e) {
            JOURNAL.info("[essai pizzaiolo] pas de raccourci ({}), on attend sa venue",
                    e.toString());
        }
    }

    private static void etat(ServerPlayer joueur, String quand) {
        ServerLevel monde = joueur.m_284548_();
        // Runs the command as this player but from the centre of offset (5, 0, 4), so
        // position-relative arguments resolve near the workshop.
        monde.m_7654_().m_129892_().m_230957_(
                monde.m_7654_().m_129893_().m_81329_(joueur).m_81348_(Vec3.m_82512_(positionDe(5, 0, 4))),
                "townsfolk etat");
        String petrin = "?";
        // The comparator value is read only when the block reports analog output; otherwise "?" is
        // logged.
        if (monde.m_8055_(positionDe(PETRIN)).m_60807_()) {
            petrin = "comparateur " + monde.m_8055_(positionDe(PETRIN)).m_60674_(monde, positionDe(PETRIN));
        }
        JOURNAL.info("[essai pizzaiolo] {} : table{} four{} sechoir{} petrin[{}] ; coffres {} {} ; pile {} ; commun {}",
                quand, proprietes(monde, TABLE), proprietes(monde, FOUR), proprietes(monde, SECHOIR),
                petrin, contenu(monde, COFFRE), contenu(monde, COFFRE_2), contenu(monde, PILE),
                contenu(monde, COMMUN));
    }

    private static String proprietes(ServerLevel monde, int[] ou) {
        net.minecraft.world.level.block.state.BlockState etat = monde.m_8055_(positionDe(ou));
        StringBuilder texte = new StringBuilder("[");
        for (net.minecraft.world.level.block.state.properties.Property<?> p : etat.m_61147_()) {
            if (!p.m_61708_().equals("facing")) {
                // Adds a space only after something has been written past the opening bracket,
                // giving for example [lit=true fuel=3].
                texte.append(texte.length() > 1 ? " " : "").append(p.m_61708_()).append('=')
                        .append(etat.m_61143_(p));
            }
        }
        return texte.append(']').toString();
    }

    private static String contenu(ServerLevel monde, int[] ou) {
        IItemHandler stock = Caps.get(monde, Capabilities.ItemHandler.BLOCK,
                positionDe(ou), null);
        if (stock == null) {
            return "?";
        }
        // Sorted by item path so log lines can be compared from one report to the next.
        java.util.TreeMap<String, Integer> inventaire = new java.util.TreeMap<>();
        for (int i = 0; i < stock.getSlots(); i++) {
            ItemStack pile = stock.getStackInSlot(i);
            if (!pile.m_41619_()) {
                // Keeps only the path of the id, so the same path from two namespaces merges. Two
                // slots of 16 bread give {bread=32}.
                inventaire.merge(BuiltInRegistries.f_257033_.m_7981_(pile.m_41720_()).m_135815_(),
                        pile.m_41613_(), Integer::sum);
            }
        }
        return inventaire.toString();
    }

    /**
     * The first three numbers are the eye offset and the last three the target offset, both from
     * origine; Camera.viser takes them as target then eye.
     */
    private static void vue(String nom, double ex, double ey, double ez,
                            double cx, double cy, double cz) {
        surLeServeur(joueur -> Camera.viser(joueur,
                Vec3.m_82528_(origine).m_82520_(cx, cy, cz),
                Vec3.m_82528_(origine).m_82520_(ex, ey, ez)));
        // Leaves 20 ticks between aiming on the server and the screenshot on the client.
        attendre(20);
        ETAPES.add(() -> {
            Minecraft jeu = Minecraft.m_91087_();
            // Runs on the client thread during the tick, writing the file under the game
            // directory.
            Screenshot.m_92295_(jeu.f_91069_, nom + ".png", jeu.m_91385_(), texte -> {});
            JOURNAL.info("[essai pizzaiolo] photo {}", nom);
        });
    }

    private static void attendre(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Each no-op step uses up exactly one tick of the queue.
            ETAPES.add(() -> {});
        }
    }

    /**
     * Defers the action to its place in the queue, whereas maintenant sends it at once.
     */
    private static void surLeServeur(Consumer<ServerPlayer> action) {
        ETAPES.add(() -> maintenant(action));
    }

    private static void maintenant(Consumer<ServerPlayer> action) {
        Minecraft jeu = Minecraft.m_91087_();
        IntegratedServer serveur = jeu.m_91092_();
        // Resolved on the client, then looked up again on the server thread; if no server player
        // has that UUID, the action is dropped silently.
        UUID id = jeu.f_91074_.m_20148_();
        serveur.execute(() -> {
            ServerPlayer joueur = serveur.m_6846_().m_11259_(id);
            if (joueur != null) {
                action.accept(joueur);
            }
        });
    }

    /**
     * Efface l'ancienne sauvegarde de l'essai, puis crée un monde neuf en créatif et
     * paisible, avec une graine fixe et le préréglage de monde choisi.
     */
    private static void creerMonde(Minecraft jeu) {
        Path dossier = jeu.f_91069_.toPath().resolve("saves").resolve(NOM);
        try {
            if (Files.exists(dossier)) {
                try (Stream<Path> chemins = Files.walk(dossier)) {
                    // Reverse path order puts children before their parent, so each folder is
                    // empty when its turn comes; the return value of delete is ignored.
                    chemins.sorted(java.util.Comparator.reverseOrder())
                            .forEach(c -> c.toFile().delete());
                }
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        GameRules regles = new GameRules();
        // Sets one rule to false before the world exists, so there is no server to notify (null).
        regles.m_46170_(GameRules.f_46134_).m_46246_(false, null);
        LevelSettings reglages = new LevelSettings(NOM, GameType.CREATIVE, false,
                Difficulty.PEACEFUL, true, regles, WorldDataConfiguration.f_244649_);
        // Seed 420 makes the generated world the same on every run.
        jeu.m_231466_().m_233157_(NOM, reglages, new WorldOptions(420L, false, false),
                registres -> registres.m_175515_(Registries.f_256729_)
                        .m_246971_(WorldPresets.f_226438_).m_203334_().m_247748_());
    }

    /** Place et oriente le joueur spectateur qui sert de caméra. */
    private static final class Camera {
        static void place(ServerPlayer joueur, double x, double y, double z) {
            joueur.m_143403_(GameType.SPECTATOR);
            // Subtracts 1.62, the standing eye height, so the eye rather than the feet ends up at
            // the requested height.
            joueur.m_6021_(origine.m_123341_() + x, origine.m_123342_() + y - 1.62,
                    origine.m_123343_() + z);
        }

        static void viser(ServerPlayer joueur, Vec3 cible, Vec3 oeil) {
            joueur.m_143403_(GameType.SPECTATOR);
            Vec3 d = cible.m_82546_(oeil);
            // The yaw is atan2(dz, dx) in degrees minus 90, so a target due south (dz = 1) gives
            // yaw 0. For the main view the direction (-1, -3.4, -7) gives about -188.1.
            float lacet = (float) (Mth.m_14136_(d.f_82481_, d.f_82479_) * 57.2957763671875) - 90.0f;
            // The pitch is the negated elevation angle, so looking down is positive. For (-1,
            // -3.4, -7) the horizontal length is √50 ≈ 7.07 and the pitch is about 25.7.
            float tangage = (float) (-Mth.m_14136_(d.f_82480_,
                    Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_)) * 57.2957763671875);
            joueur.m_8999_(joueur.m_284548_(), oeil.f_82479_, oeil.f_82480_ - 1.62, oeil.f_82481_,
                    lacet, tangage);
        }
    }
}
