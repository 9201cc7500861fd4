/*
 * Starts the game as a separate JVM through net.minecraft.client.main.Main with this test's class
 * path, inside a fresh temporary folder. Each run is judged by its combined output log and the
 * screenshots it leaves. A -D system property selects a dev scenario, --quickPlaySingleplayer
 * names the world and --ticks bounds the run. lancer fails the test if the process has not ended
 * within four minutes. The bonus-chest test then reopens its world in this JVM with Partie to
 * check that a second start adds no pizzaiolo.
 */
package com.elrodex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.elrodex.entity.PizzaioloEntity;

import net.minecraft.client.main.Partie;
import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The mod's own dev scenarios, run to their end by the launcher as a developer runs them; and the first-start
 * pizzaiolo in a world that the launcher creates with the bonus chest.
 */
class ScenariosTest {

    /**
     * JUnit gives each test a new empty folder, so screenshots and saves from one run cannot
     * satisfy another test.
     */
    @TempDir
    Path dossier;

    /** Runs the launcher in the folder with these system properties and arguments; gives its output. */
    private String lancer(List<String> proprietes, String... arguments) throws IOException, InterruptedException {
        // The child uses the java binary of the running JVM, so it runs on the same Java as the
        // tests.
        List<String> commande = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
        commande.addAll(proprietes);
        commande.addAll(List.of("-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main",
                "--gameDir", "jeu"));
        commande.addAll(List.of(arguments));
        // Output is sent to a file rather than a pipe that nobody reads, so a chatty game cannot
        // block on a full buffer; the file is read once the process ends.
        Process jeu = new ProcessBuilder(commande).directory(dossier.toFile()).redirectErrorStream(true)
                .redirectOutput(dossier.resolve("journal.txt").toFile()).start();
        assertTrue(jeu.waitFor(4, TimeUnit.MINUTES), "the launcher did not stop");
        return Files.readString(dossier.resolve("journal.txt"));
    }

    private boolean capture(String nom) {
        // Screenshots land under the game directory "jeu" given by --gameDir.
        return Files.exists(dossier.resolve("jeu/screenshots/" + nom + ".png"));
    }

    @Test
    void lEssaiDeLaTableGarnitUneReinePuisToutesLesGarnitures() throws Exception {
        String journal = lancer(List.of("-Dmorefood_pizza.essai"), "--quickPlaySingleplayer", "monde", "--ticks", "20000");
        // The scenario logs the pizza it took back; its composition must list the four toppings in
        // this order.
        assertTrue(journal.contains("Essai : repris 1 pizza_crue Composition[garnitures=[SAUCE_TOMATE, MOZZARELLA, JAMBON, CHAMPIGNON]]"), journal);
        assertTrue(journal.contains("Essai : basilic poignee 3 -> en main 1 basilic"), journal);
        // The last photo is taken just before the scenario stops the game.
        assertTrue(capture("table_1_boule") && capture("garni_reine") && capture("garni_toutes_de_pres"));
    }

    @Test
    void lEssaiDuFourCuitSertEtPoseLaPizza() throws Exception {
        String journal = lancer(List.of("-Dmorefood_pizza.four"), "--quickPlaySingleplayer", "monde", "--ticks", "20000");
        String[] attendus = {
            "apres charger : pelle porte 1 pizza_crue",
            "apres enfourner : pelle porte 0 air | four 1 pizza_crue / 0 air",
            "apres sortir : pelle porte 1 pizza |",
            "apres deposer : pelle porte 0 air | four 0 air / 0 air",
            "place 1 pizza=true cuite=true Composition[garnitures=[SAUCE_TOMATE, MOZZARELLA, JAMBON, CHAMPIGNON]]",
            "part prise : en main 1 part_pizza, parts restantes 5",
            "part mangee : faim 12, en main 0 air",
            "pizza posee : 5 parts | en main 0 air",
            "recettes chargees"};
        int depuis = 0;
        // Each expected line is searched from where the previous one was found, so the lines must
        // appear in this order in the log.
        for (String attendu : attendus) {
            int ou = journal.indexOf(attendu, depuis);
            assertTrue(ou >= 0, attendu + "\n" + journal);
            depuis = ou;
        }
    }

    @Test
    void lEssaiDuPizzaioloMonteLAtelierEtRelevePendant48Tours() throws Exception {
        // No world is named here; the scenario makes its own world, essai_pizzaiolo, whose folder
        // is checked next.
        String journal = lancer(List.of("-Dmorefood_pizza.pizzaiolo"), "--ticks", "40000");
        assertTrue(Files.isDirectory(dossier.resolve("jeu/saves/essai_pizzaiolo")));
        assertTrue(journal.contains("pile {buche=16}"), journal);
        assertTrue(journal.contains("[essai pizzaiolo] travail 48 : table[place=LIBRE]"), journal);
        assertTrue(capture("pizzaiolo_00_arrive") && capture("pizzaiolo_48_table"));
    }

    @Test
    void leLanceurAvecCoffreBonusCreeUnMondeOuLePizzaioloVientUneFois() throws Exception {
        // The first launch creates "neuf" with the bonus chest and runs 40 ticks, so the
        // first-start pizzaiolo is placed and saved.
        lancer(List.of(), "--quickPlaySingleplayer", "neuf", "--bonusChest", "--ticks", "40");
        // The second start, here, adds none to the one placed at the first.
        Partie partie = Partie.demarrer(dossier.resolve("jeu"));
        partie.ouvrirMonde("neuf");
        // The list is built before the game stops; it is only read afterwards.
        var pizzaiolos = partie.jeu().joueurServeur().m_284548_().entites().stream()
                .filter(e -> e instanceof PizzaioloEntity).map(e -> (PizzaioloEntity) e).toList();
        partie.arreter();
        assertEquals(1, pizzaiolos.size());
        // This world has no raised ground at (2, 2), so the pizzaiolo stands at y 64.
        assertEquals(new BlockPos(2, 64, 2), pizzaiolos.get(0).m_20183_());
        PizzaioloTest.garnie(pizzaiolos.get(0).caisse());
    }

    @Test
    void lEssaiDuLivrePhotographieChaqueDouble() throws Exception {
        lancer(List.of(), "--quickPlaySingleplayer", "livre", "--ticks", "2");
        // The first launch only creates the world "livre". The second starts with no world
        // argument but finds a file naming that world in its folder.
        Files.writeString(dossier.resolve("livre_essai.txt"), "livre\n");
        lancer(List.of(), "--ticks", "20000");
        // Exactly two double pages are photographed: livre_01 and livre_02 exist, but livre_03
        // does not.
        assertTrue(capture("livre_01") && capture("livre_02") && !capture("livre_03"));
    }
}
