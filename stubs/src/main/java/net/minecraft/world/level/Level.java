// Stand-in for Minecraft 1.20.1's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.Butins;
import net.minecraft.util.RandomSource;

/**
 * Blocks are kept in a map over generated flat ground instead of Minecraft's chunks.
 */
public abstract class Level implements LevelAccessor {
    public static final int SOL = 63;
    public static final int BAS = -64;
    public static final int HAUT = 320;

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    // The client level that mirrors this server level.
    public Level miroir;
    public BlockPos apparition = new BlockPos(0, SOL + 1, 0);

    private final Map<BlockPos, BlockState> blocs = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntity> entitesDeBloc = new LinkedHashMap<>();
    private final List<Entity> entites = new ArrayList<>();
    private long temps;
    private GameRules regles;
    private RecipeManager recettes;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    @Nullable
    public MinecraftServer m_7654_() {
        return null;
    }

    public long m_46467_() {
        return temps;
    }

    public void fixerTemps(long temps) {
        this.temps = temps;
    }

    public BlockPos m_220360_() {
        return apparition;
    }

    public GameRules m_46469_() {
        if (regles == null) regles = new GameRules();
        return regles;
    }

    public RecipeManager m_7465_() {
        MinecraftServer serveur = m_7654_();
        if (serveur != null) return serveur.m_129894_();
        if (recettes == null) recettes = new RecipeManager();
        return recettes;
    }

    public RegistryAccess m_9598_() {
        return RegistryAccess.commun();
    }

    public Map<BlockPos, BlockState> blocs() {
        return blocs;
    }

    public Map<BlockPos, BlockEntity> entitesDeBloc() {
        return entitesDeBloc;
    }

    @Override
    public List<Entity> entites() {
        return entites;
    }

    public static boolean dansLeMonde(BlockPos pos) {
        return pos.m_123342_() >= BAS && pos.m_123342_() < HAUT;
    }

    // The flat ground: stone up to y 63, air above.
    public static BlockState sol(BlockPos pos) {
        return dansLeMonde(pos) && pos.m_123342_() <= SOL ? Blocks.f_50069_.m_49966_() : Blocks.f_50016_.m_49966_();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState etat = blocs.get(pos);
        return etat != null ? etat : sol(pos);
    }

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return entitesDeBloc.get(pos);
    }

    // Flags: 1 neighbours, 2 clients, 16 no neighbour shape updates, 32 no drops, 64 moved.
    public boolean m_7731_(BlockPos pos, BlockState etat, int flags) {
        return poser(pos, etat, flags, 512);
    }

    private boolean poser(BlockPos pos, BlockState etat, int flags, int recursion) {
        if (!dansLeMonde(pos)) return false;
        pos = new BlockPos(pos);
        BlockState ancien = m_8055_(pos);
        if (ancien == etat) return false;
        if (etat == sol(pos)) blocs.remove(pos);
        else blocs.put(pos, etat);
        boolean memeBloc = ancien.m_60713_(etat.m_60734_());
        if (!f_46443_) ancien.m_60734_().m_6810_(ancien, this, pos, etat, (flags & 64) != 0);
        if (!memeBloc) retirerEntiteDeBloc(pos);
        if (m_8055_(pos) != etat) return true; // onRemove changed this very position
        // No on-place callback of the new block runs here, whereas Minecraft runs it on the server
        // once the state is set.
        if (etat.m_60734_() instanceof EntityBlock eb) {
            BlockEntity be = entitesDeBloc.get(pos);
            if (be != null && be.type().accepte(etat)) {
                be.fixerEtat(etat);
            } else {
                be = eb.m_142194_(pos, etat);
                if (be != null) {
                    ajouterEntiteDeBloc(be);
                    be.onLoad();
                }
            }
        }
        if ((flags & 2) != 0) m_7260_(pos, ancien, etat, flags);
        // Flag 1 is never acted on, only cleared for neighbours, so no neighbour is told of the
        // change, whereas in Minecraft flag 1 sends that notice.
        if ((flags & 16) == 0 && recursion > 0) {
            int suite = flags & ~(1 | 32);
            for (Direction d : Direction.values()) {
                BlockPos voisin = pos.m_121945_(d);
                BlockState avant = m_8055_(voisin);
                BlockState apres = avant.m_60734_().m_7417_(avant, d.m_122424_(), etat, this, voisin, pos);
                if (apres == avant) continue;
                if (apres.m_60795_()) {
                    // A neighbour that turns to air is removed with no drops, whereas Minecraft
                    // drops its loot here because flag 32 is cleared for neighbours.
                    if (!f_46443_) detruire(voisin, 3, recursion - 1);
                } else {
                    poser(voisin, apres, suite, recursion - 1);
                }
            }
        }
        return true;
    }

    // Loading a saved block: the state is stored without updates, then its block entity is read.
    @Nullable
    public BlockEntity chargerBloc(BlockPos pos, BlockState etat, @Nullable CompoundTag tag) {
        pos = new BlockPos(pos);
        if (etat == sol(pos)) blocs.remove(pos);
        else blocs.put(pos, etat);
        retirerEntiteDeBloc(pos);
        if (!(etat.m_60734_() instanceof EntityBlock eb)) return null;
        BlockEntity be = eb.m_142194_(pos, etat);
        if (be == null) return null;
        ajouterEntiteDeBloc(be);
        if (tag != null) be.m_142466_(tag);
        be.onLoad();
        return be;
    }

    public void ajouterEntiteDeBloc(BlockEntity be) {
        BlockEntity ancien = entitesDeBloc.put(be.m_58899_(), be);
        if (ancien != null && ancien != be) ancien.marquerRetire();
        be.fixerNiveau(this);
    }

    public void retirerEntiteDeBloc(BlockPos pos) {
        BlockEntity be = entitesDeBloc.remove(pos);
        if (be != null) be.marquerRetire();
    }

    // With lacher, what the block's loot table gives drops at it first, as the game drops before setting air.
    public boolean m_46961_(BlockPos pos, boolean lacher) {
        if (lacher) for (ItemStack pile : Butins.de(m_8055_(pos).m_60734_(), f_46441_)) Block.m_49840_(this, pos, pile);
        // Always leaves air, whereas Minecraft leaves the block's fluid, so a waterlogged block
        // becomes water.
        return detruire(pos, 3, 512);
    }

    private boolean detruire(BlockPos pos, int flags, int recursion) {
        if (m_8055_(pos).m_60795_()) return false;
        return poser(pos, Blocks.f_50016_.m_49966_(), flags, recursion);
    }

    public boolean m_7471_(BlockPos pos, boolean bouge) {
        // Air here too, where Minecraft sets the fluid left at that position.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (bouge ? 64 : 0));
    }

    // On a server level, the mirror (client) level gets the state and the block entity's update tag.
    public void m_7260_(BlockPos pos, BlockState ancien, BlockState etat, int flags) {
        if (f_46443_ || miroir == null) return;
        Level client = miroir;
        BlockState actuel = m_8055_(pos);
        if (client.m_8055_(pos) != actuel) client.m_7731_(pos, actuel, 2 | 16);
        BlockEntity be = m_7702_(pos);
        if (be == null) return;
        BlockEntity copie = client.m_7702_(pos);
        if (copie == null || copie.type() != be.type()) {
            copie = be.type().creer(pos, actuel);
            client.ajouterEntiteDeBloc(copie);
        }
        copie.m_142466_(be.m_5995_());
    }

    public boolean m_7967_(Entity entite) {
        if (!entites.contains(entite)) entites.add(entite);
        entite.fixerNiveau(this);
        return true;
    }

    public void retirer(Entity entite) {
        entites.remove(entite);
    }

    // One tick: game time, block entity tickers, then entities.
    public void avancer() {
        temps++;
        // Block entities tick before entities here; Minecraft's server level ticks entities first.
        for (BlockEntity be : new ArrayList<>(entitesDeBloc.values())) {
            if (be.m_58901_()) continue;
            BlockState etat = m_8055_(be.m_58899_());
            if (etat.m_60734_() instanceof EntityBlock eb) tiquer(eb, etat, be);
        }
        for (Entity e : new ArrayList<>(entites)) {
            if (!e.estRetire() && entites.contains(e)) e.avancer();
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tiquer(EntityBlock eb, BlockState etat, T be) {
        BlockEntityTicker<T> ticker = eb.m_142354_(this, etat, (BlockEntityType<T>) be.type());
        if (ticker != null) ticker.m_155252_(this, be.m_58899_(), etat, be);
    }

    // Sounds are not played.
    public void m_5594_(@Nullable Player joueur, BlockPos pos, SoundEvent son, SoundSource source, float volume, float hauteur) {
    }

    public void m_6263_(@Nullable Player joueur, double x, double y, double z, SoundEvent son, SoundSource source,
                        float volume, float hauteur) {
    }

}
