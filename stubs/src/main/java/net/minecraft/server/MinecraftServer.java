// Stand-in for Minecraft 1.20.1's MinecraftServer: one overworld, a task queue, saves in NBT.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Difficulty;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.storage.WorldData;
import net.minecraft.world.level.storage.loot.Butins;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartedEvent;

public abstract class MinecraftServer {
    private final Path dossier;
    private final WorldData donnees;
    private final PlayerList joueurs = new PlayerList(this);
    private final Commands commandes = new Commands();
    private final Deque<Runnable> file = new ArrayDeque<>();
    private final List<Planifiee> planifiees = new ArrayList<>();
    private final RecipeManager recettes = new RecipeManager();
    private ServerLevel overworld;
    private long ticks;
    private boolean demarre;

    private record Planifiee(long echeance, Runnable tache) {}

    protected MinecraftServer(Path dossier, WorldData donnees) {
        this.dossier = dossier;
        this.donnees = donnees;
    }

    public Path dossier() { return dossier; }

    public boolean estDemarre() { return demarre; }

    public long ticks() { return ticks; }

    // Start: data (tags, recipes, loot tables), the overworld loaded from disk, then RegisterCommandsEvent and ServerStartedEvent.
    public void demarrer() {
        Path datapacks = dossier.resolve("datapacks");
        TagKey.charger(datapacks);
        RecipeManager.charger(datapacks);
        Butins.charger(datapacks);
        overworld = new ServerLevel(this, donnees, dossier);
        boolean nouveau = !java.nio.file.Files.exists(dossier.resolve("level.dat"));
        overworld.chargerMonde();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commandes.repartiteur()));
        demarre = true;
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
        if (nouveau) sauver();
    }

    // The local player joins (saved data or world spawn); it is in the player list and the overworld.
    public ServerPlayer connecter(UUID uuid, String nom) {
        return joueurs.connecter(uuid, nom);
    }

    /**
     * Always queues the task until the next avancer, while the game runs a task at once when it is
     * called on the server thread.
     */
    public void execute(Runnable tache) {
        file.add(tache);
    }

    public void planifier(int ticks, Runnable tache) {
        planifiees.add(new Planifiee(this.ticks + Math.max(0, ticks), tache));
    }

    // One server tick: queued tasks, due tasks, then the overworld.
    public void avancer() {
        ticks++;
        for (int n = file.size(); n > 0 && !file.isEmpty(); n--) file.poll().run();
        List<Runnable> dues = new ArrayList<>();
        for (Iterator<Planifiee> it = planifiees.iterator(); it.hasNext(); ) {
            Planifiee p = it.next();
            if (p.echeance() <= ticks) {
                dues.add(p.tache());
                it.remove();
            }
        }
        dues.forEach(Runnable::run);
        if (overworld != null) overworld.avancer();
    }

    // Writes level.dat, the level (blocks, block entities, entities), the players and the saved data.
    public void sauver() {
        if (overworld == null) return;
        donnees.tempsDeJeu = overworld.m_46467_();
        donnees.apparition = overworld.m_220360_();
        CompoundTag racine = new CompoundTag();
        racine.m_128365_("Data", donnees.sauver());
        NbtIo.ecrire(racine, dossier.resolve("level.dat"));
        overworld.sauverMonde();
        joueurs.sauver();
        overworld.m_8895_().sauver();
    }

    // Saves then lets the players go; the server is not usable afterwards.
    public void arreter() {
        if (!demarre) return;
        sauver();
        joueurs.vider();
        demarre = false;
    }

    public ServerLevel m_129783_() { return overworld; }

    /**
     * The game tests the world's difficulty-lock flag in this condition; here extreme() decides
     * both parts, and no player is told of the change.
     */
    public void m_129827_(Difficulty difficulte, boolean forcee) {
        if (forcee || !donnees.extreme()) donnees.fixerDifficulte(donnees.extreme() ? Difficulty.HARD : difficulte);
    }

    public Difficulty difficulte() { return donnees.difficulte(); }

    public Commands m_129892_() { return commandes; }

    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(this, overworld, Vec3.m_82528_(overworld.m_220360_()), null, 4, "Server", null);
    }

    public RecipeManager m_129894_() { return recettes; }

    public WorldData m_129910_() { return donnees; }

    public PlayerList m_6846_() { return joueurs; }
}
