// Stand-in for Minecraft 1.20.1's ServerLevel: the overworld of the integrated server, saved to <world>/level/.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.WorldData;

public class ServerLevel extends Level {
    private final MinecraftServer serveur;
    private final WorldData donnees;
    private final Path dossier;
    private final DimensionDataStorage stockage;

    public ServerLevel(MinecraftServer serveur, WorldData donnees, Path dossierMonde) {
        super(false);
        this.serveur = serveur;
        this.donnees = donnees;
        this.dossier = dossierMonde;
        this.stockage = new DimensionDataStorage(dossierMonde.resolve("data"));
        this.apparition = donnees.apparition;
        fixerTemps(donnees.tempsDeJeu);
    }

    @Override
    public MinecraftServer m_7654_() { return serveur; }

    @Override
    public GameRules m_46469_() { return donnees.regles(); }

    public long heure() { return donnees.heure; }

    public void m_8615_(long heure) { donnees.heure = heure; }

    public DimensionDataStorage m_8895_() { return stockage; }

    // No particles are drawn; the count of players that would see them is returned.
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int nombre,
                                                   double dx, double dy, double dz, double vitesse) {
        // Counts every player in the level whatever their distance, while the game counts only the
        // players it sends the packet to, within 32 blocks of the point.
        return joueurs().size();
    }

    public List<ServerPlayer> joueurs() {
        List<ServerPlayer> l = new ArrayList<>();
        for (Entity e : entites()) if (e instanceof ServerPlayer p) l.add(p);
        return l;
    }

    @Override
    public void avancer() {
        super.avancer();
        if (donnees.regles().m_46170_(GameRules.f_46140_).valeur()) donnees.heure++;
    }

    private Path fichierMonde() { return dossier.resolve("level").resolve("overworld.dat"); }

    // Blocks (with their block entity's save tag) and entities other than players.
    public void sauverMonde() {
        ListTag blocs = new ListTag();
        for (Map.Entry<BlockPos, BlockState> e : blocs().entrySet()) {
            BlockPos p = e.getKey();
            CompoundTag t = new CompoundTag();
            t.m_128405_("x", p.m_123341_());
            t.m_128405_("y", p.m_123342_());
            t.m_128405_("z", p.m_123343_());
            t.m_128365_("etat", ecrireEtat(e.getValue()));
            BlockEntity be = m_7702_(p);
            if (be != null && !be.m_58901_()) t.m_128365_("be", be.sauver());
            blocs.add(t);
        }
        ListTag entites = new ListTag();
        for (Entity e : entites()) {
            if (e instanceof Player || e.estRetire()) continue;
            entites.add(e.ecrire(new CompoundTag()));
        }
        CompoundTag racine = new CompoundTag();
        racine.m_128365_("blocs", blocs);
        racine.m_128365_("entites", entites);
        NbtIo.ecrire(racine, fichierMonde());
    }

    // Rebuilds blocks, then block entities (load then onLoad, through Level.chargerBloc), then entities.
    public void chargerMonde() {
        CompoundTag racine = NbtIo.lire(fichierMonde());
        if (racine == null) return;
        ListTag blocs = racine.m_128437_("blocs", Tag.TAG_COMPOUND);
        for (int i = 0; i < blocs.size(); i++) {
            CompoundTag t = blocs.m_128728_(i);
            BlockPos p = new BlockPos(t.m_128451_("x"), t.m_128451_("y"), t.m_128451_("z"));
            chargerBloc(p, lireEtat(t.m_128469_("etat")), t.m_128441_("be") ? t.m_128469_("be") : null);
        }
        ListTag entites = racine.m_128437_("entites", Tag.TAG_COMPOUND);
        for (int i = 0; i < entites.size(); i++) {
            Entity e = Entity.charger(entites.m_128728_(i), this);
            if (e != null) m_7967_(e);
        }
    }

    public static CompoundTag ecrireEtat(BlockState etat) {
        CompoundTag t = new CompoundTag();
        t.m_128359_("Name", BuiltInRegistries.f_256975_.m_7981_(etat.m_60734_()).toString());
        CompoundTag props = new CompoundTag();
        for (Property<?> p : etat.m_61147_()) props.m_128359_(p.m_61708_(), nomDe(etat, p));
        if (!props.estVide()) t.m_128365_("Properties", props);
        return t;
    }

    public static BlockState lireEtat(CompoundTag t) {
        // Name is read without the game's check for a missing one, which gives air's default state
        // there.
        Block bloc = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(t.m_128461_("Name")));
        BlockState etat = bloc.m_49966_();
        CompoundTag props = t.m_128469_("Properties");
        for (Property<?> p : etat.m_61147_()) {
            if (props.m_128441_(p.m_61708_())) etat = avec(etat, p, props.m_128461_(p.m_61708_()));
        }
        return etat;
    }

    private static <T extends Comparable<T>> String nomDe(BlockState etat, Property<T> p) {
        return p.nomDe(etat.m_61143_(p));
    }

    private static <T extends Comparable<T>> BlockState avec(BlockState etat, Property<T> p, String valeur) {
        return p.lire(valeur).map(v -> etat.m_61124_(p, v)).orElse(etat);
    }
}
