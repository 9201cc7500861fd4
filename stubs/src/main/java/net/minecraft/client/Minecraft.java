// Stand-in for Minecraft 1.20.1's Minecraft.
package net.minecraft.client;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.annotation.Nullable;

import org.slf4j.Logger;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Logger LOGGER = LogUtils.getLogger();
    // Window of 854x480; the GUI is drawn at scale 2.
    public static final int LARGEUR = 854, HAUTEUR = 480;
    private static Minecraft instance;

    public final Options f_91066_ = new Options();
    public final File f_91069_;
    @Nullable
    public MultiPlayerGameMode f_91072_;
    @Nullable
    public ClientLevel f_91073_;
    @Nullable
    public LocalPlayer f_91074_;
    @Nullable
    public Screen f_91080_;
    // Name of the local player (offline UUID from it).
    public String nomJoueur = "Dev";
    // Mouse position in GUI pixels, given to screens when they are drawn.
    public int sourisX = -1, sourisY = -1;

    @Nullable
    private IntegratedServer serveur;
    @Nullable
    private ServerPlayer joueurServeur;
    @Nullable
    private Overlay overlay;
    private final ToastComponent toasts = new ToastComponent();
    private final Font police = new Font();
    private final RenderTarget cible = new RenderTarget(LARGEUR, HAUTEUR);
    private final EntityModelSet modeles = new EntityModelSet();
    private final ModelManager modelesCuits = new ModelManager();
    private final BlockEntityRenderDispatcher rendusBlocs = new BlockEntityRenderDispatcher();
    private final EntityRenderDispatcher rendusEntites = new EntityRenderDispatcher();
    private final ItemRenderer rendusObjets;
    private final Map<ResourceLocation, List<ItemStack>> onglets = new LinkedHashMap<>();
    private final Queue<String> commandes = new ConcurrentLinkedQueue<>();
    private volatile boolean arret;
    // Player state (x, y, z, yaw, pitch, sneaking, selected slot) at the last sync.
    @Nullable
    private double[] dernierEtat;

    public Minecraft(File dossierJeu) {
        f_91069_ = dossierJeu;
        rendusObjets = new ItemRenderer(new BlockEntityWithoutLevelRenderer(rendusBlocs, modeles));
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    // Resource reload: renderers are built from the registered providers.
    public void recharger() {
        rendusBlocs.recharger(rendusObjets, modeles);
        rendusEntites.recharger(rendusObjets, modeles);
    }

    @Nullable
    public IntegratedServer m_91092_() {
        return serveur;
    }

    @Nullable
    public ServerPlayer joueurServeur() {
        return joueurServeur;
    }

    @Nullable
    public Overlay m_91265_() {
        return overlay;
    }

    public ItemRenderer m_91291_() {
        return rendusObjets;
    }

    public ToastComponent m_91300_() {
        return toasts;
    }

    public ModelManager m_91304_() {
        return modelesCuits;
    }

    public RenderTarget m_91385_() {
        return cible;
    }

    public EntityModelSet m_167973_() {
        return modeles;
    }

    public BlockEntityRenderDispatcher m_167982_() {
        return rendusBlocs;
    }

    public EntityRenderDispatcher rendusEntites() {
        return rendusEntites;
    }

    // Contents of each creative tab, built when the world was joined.
    public Map<ResourceLocation, List<ItemStack>> onglets() {
        return onglets;
    }

    public Font police() {
        return police;
    }

    public WorldOpenFlows m_231466_() {
        return new WorldOpenFlows(this);
    }

    public void m_91395_() {
        arret = true;
    }

    public boolean arrete() {
        return arret;
    }

    // Opens a screen (init with the GUI size); null closes it, giving the title screen when out of a world.
    public void m_91152_(@Nullable Screen ecran) {
        // Minecraft's setScreen also swaps a null screen for the death screen when the player is
        // dying, and grabs or releases the mouse; this stub does neither.
        if (f_91080_ != null && f_91080_ != ecran) f_91080_.m_7861_();
        if (ecran == null && f_91073_ == null) ecran = new TitleScreen();
        f_91080_ = ecran;
        if (ecran != null) ecran.ouvrir(this, LARGEUR / GuiGraphics.ECHELLE, HAUTEUR / GuiGraphics.ECHELLE);
    }

    // The server opened a menu for the local player: build the client menu and its screen.
    public void ouvrirMenu(MenuType<?> type, int id, Component titre, @Nullable FriendlyByteBuf extra) {
        LocalPlayer joueur = f_91074_;
        if (joueur == null) return;
        AbstractContainerMenu menu = type.creer(id, joueur.m_150109_(), extra);
        joueur.f_36096_ = menu;
        if (joueurServeur != null && joueurServeur.f_36096_ != null && joueurServeur.f_36096_.f_38840_ == id)
            menu.synchroniser(joueurServeur.f_36096_);
        if (!MenuScreens.ouvrir(type, menu, joueur.m_150109_(), titre))
            LOGGER.warn("Failed to create screen for menu type: {}", type);
    }

    // Closes the menu on both sides (the screen showing it was closed).
    public void fermerMenu(AbstractContainerMenu menu) {
        if (f_91074_ != null && f_91074_.f_36096_ == menu) f_91074_.fermerMenu();
        if (joueurServeur != null && joueurServeur.f_36096_ != null && joueurServeur.f_36096_.f_38840_ == menu.f_38840_)
            joueurServeur.fermerMenu();
    }

    // A line typed by the player, run as a command (leading '/' optional) at the next tick.
    public void envoyerCommande(String ligne) {
        commandes.add(ligne);
    }

    // One client tick: START event, client level, END event, then the integrated server; players synced around.
    public void avancer() {
        for (String ligne; (ligne = commandes.poll()) != null; ) executerCommande(ligne);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91073_ != null) f_91073_.avancer();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        // Minecraft's integrated server ticks on its own thread; here it is ticked inline after
        // the client tick, with player state copied directly instead of sent as packets.
        if (serveur != null) {
            synchroniserVersServeur();
            serveur.avancer();
            synchroniserVersClient();
        }
    }

    private void executerCommande(String ligne) {
        String commande = ligne.strip();
        if (commande.startsWith("/")) commande = commande.substring(1);
        if (commande.isEmpty()) return;
        if (serveur == null || joueurServeur == null) {
            LOGGER.warn("No world open, command ignored: {}", commande);
            return;
        }
        String c = commande;
        ServerPlayer j = joueurServeur;
        serveur.execute(() -> j.discuter("/" + c));
    }

    // Joins the world of a started integrated server: client level mirroring its overworld, both players.
    public void rejoindre(IntegratedServer serveurLance) {
        if (!serveurLance.estDemarre()) serveurLance.demarrer();
        serveur = serveurLance;
        ServerLevel monde = serveurLance.m_129783_();
        // No network join happens: the client level is built by copying each entry of the server
        // overworld's block map, with its block-entity tag, and the server level keeps it as
        // miroir.
        ClientLevel client = new ClientLevel();
        client.fixerTemps(monde.m_46467_());
        client.apparition = monde.apparition;
        for (var e : new ArrayList<>(monde.blocs().entrySet())) {
            BlockEntity be = monde.m_7702_(e.getKey());
            client.chargerBloc(e.getKey(), e.getValue(), be == null ? null : be.m_5995_());
        }
        monde.miroir = client;
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + nomJoueur).getBytes(StandardCharsets.UTF_8));
        joueurServeur = serveurLance.connecter(id, nomJoueur);
        LocalPlayer joueur = new LocalPlayer(client, id, nomJoueur);
        client.m_7967_(joueur);
        // As at login, the creative tabs build their contents.
        onglets.clear();
        BuiltInRegistries.registre(Registries.f_279569_).entrees().forEach((cle, onglet) -> onglets.put(cle, onglet.contenu()));
        f_91073_ = client;
        f_91074_ = joueur;
        f_91072_ = new MultiPlayerGameMode(this);
        dernierEtat = null;
        synchroniserVersClient();
        m_91152_(null);
    }

    // Leaves the world: the server saves and stops; back to the title screen.
    public void fermerMonde() {
        if (serveur == null) return;
        m_91152_(null);
        serveur.arreter();
        serveur.m_129783_().miroir = null;
        serveur = null;
        joueurServeur = null;
        f_91073_ = null;
        f_91074_ = null;
        f_91072_ = null;
        dernierEtat = null;
        m_91152_(null);
    }

    private static double[] etat(Player p) {
        return new double[]{p.x(), p.y(), p.z(), p.rotY(), p.rotX(), p.m_6144_() ? 1 : 0, p.m_150109_().f_35977_};
    }

    // Copies onto p the components of e that differ from the last synced state.
    private void appliquer(Player p, double[] e) {
        double[] actuel = etat(p);
        for (int i = 0; i < e.length; i++) if (dernierEtat == null || e[i] != dernierEtat[i]) actuel[i] = e[i];
        if (actuel[0] != p.x() || actuel[1] != p.y() || actuel[2] != p.z()) p.m_6021_(actuel[0], actuel[1], actuel[2]);
        p.m_146922_((float) actuel[3]);
        p.m_146926_((float) actuel[4]);
        p.m_20260_(actuel[5] != 0);
        p.m_150109_().f_35977_ = (int) actuel[6];
    }

    // Client to server: what the client player changed (position, look, sneaking, selected slot).
    public void synchroniserVersServeur() {
        // Before the first server-to-client sync (joining), the server's state wins.
        if (f_91074_ == null || joueurServeur == null || dernierEtat == null) return;
        double[] client = etat(f_91074_);
        if (java.util.Arrays.equals(client, dernierEtat)) return;
        appliquer(joueurServeur, client);
        dernierEtat = etat(joueurServeur);
    }

    // Server to client: what the server changed of the player, inventory, abilities, game mode, food, open menu.
    public void synchroniserVersClient() {
        LocalPlayer client = f_91074_;
        ServerPlayer s = joueurServeur;
        if (client == null || s == null) return;
        synchroniserVersServeur(); // the client's own pending changes (sneaking...) go first
        double[] e = etat(s);
        if (dernierEtat == null || !java.util.Arrays.equals(e, dernierEtat)) {
            if (dernierEtat == null) client.m_7678_(s.x(), s.y(), s.z(), s.rotY(), s.rotX());
            appliquer(client, e);
        }
        dernierEtat = etat(client);
        Inventory de = s.m_150109_(), vers = client.m_150109_();
        for (int i = 0; i < Math.min(de.m_6643_(), vers.m_6643_()); i++) {
            if (!ItemStack.m_41728_(de.m_8020_(i), vers.m_8020_(i))) vers.m_6836_(i, de.m_8020_(i).m_41777_());
        }
        client.m_150110_().copier(s.m_150110_());
        client.m_36324_().copier(s.m_36324_());
        if (f_91072_ != null) f_91072_.fixerMode(s.modeDeJeu());
        AbstractContainerMenu menu = client.f_36096_;
        if (menu != null) {
            if (s.f_36096_ != null && s.f_36096_.f_38840_ == menu.f_38840_) {
                menu.synchroniser(s.f_36096_);
            } else {
                // Closed by the server: the screen goes too.
                client.fermerMenu();
                if (f_91080_ instanceof AbstractContainerScreen<?> ecran && ecran.m_6262_() == menu) m_91152_(null);
            }
        }
    }

    // Draws one frame into the main target: the world's stand-in backdrop and the renderers, HUD, screen.
    public void dessiner() {
        GuiGraphics g = new GuiGraphics(cible);
        int l = g.largeur(), h = g.hauteur();
        if (f_91073_ != null && f_91074_ != null) {
            float tangage = Math.max(-90f, Math.min(90f, f_91074_.rotX()));
            int horizon = (int) (h / 2f - tangage / 90f * h / 2f);
            // Minecraft renders the real world here; this stub only fills a sky colour and a
            // ground colour split at a horizon moved by pitch: at pitch 45 and GUI height 240, the
            // horizon is at 120 - 60 = 60.
            g.m_280509_(0, 0, l, h, 0xFF78A7FF);
            g.m_280509_(0, Math.max(0, horizon), l, h, 0xFF5D8C3E);
            rendreMonde();
            if (f_91080_ == null) dessinerInterface(g, l, h);
        } else {
            g.m_280509_(0, 0, l, h, 0xFF000000);
        }
        if (f_91080_ != null) f_91080_.m_88315_(g, sourisX, sourisY, 0f);
        g.fermer();
    }

    // Crosshair and hotbar.
    private void dessinerInterface(GuiGraphics g, int l, int h) {
        g.m_280509_(l / 2 - 4, h / 2, l / 2 + 5, h / 2 + 1, 0xFFFFFFFF);
        g.m_280509_(l / 2, h / 2 - 4, l / 2 + 1, h / 2 + 5, 0xFFFFFFFF);
        int x = l / 2 - 91, y = h - 22;
        g.m_280509_(x, y, x + 182, y + 22, 0x80000000);
        Inventory inv = f_91074_.m_150109_();
        for (int i = 0; i < 9; i++) {
            if (i == inv.f_35977_) g.m_280509_(x + i * 20, y, x + i * 20 + 22, y + 22, 0xC0FFFFFF);
            g.objet(inv.m_8020_(i), x + 3 + i * 20, y + 3);
            g.decorations(police, inv.m_8020_(i), x + 3 + i * 20, y + 3, null);
        }
    }

    // Each block entity and entity within 16 blocks, and the held items with a custom renderer, are drawn
    // once through their renderers; the vertices are dropped. Returns how many were drawn.
    public int rendreMonde() {
        int dessines = 0;
        MultiBufferSource tampons = MultiBufferSource.jeter();
        LocalPlayer joueur = f_91074_;
        double ox = joueur.x(), oy = joueur.m_146892_().f_82480_, oz = joueur.z();
        for (BlockEntity be : new ArrayList<>(f_91073_.entitesDeBloc().values())) {
            BlockPos p = be.m_58899_();
            if (proche(joueur, p.m_123341_() + 0.5, p.m_123342_() + 0.5, p.m_123343_() + 0.5)) {
                PoseStack pile = new PoseStack();
                pile.m_85837_(p.m_123341_() - ox, p.m_123342_() - oy, p.m_123343_() - oz);
                if (rendusBlocs.dessiner(be, 0f, pile, tampons)) dessines += verifier(pile, be.type());
            }
        }
        // Entities are not mirrored to the client level: the server's are drawn.
        Level niveau = joueurServeur != null ? joueurServeur.m_9236_() : f_91073_;
        for (Entity e : new ArrayList<>(niveau.entites())) {
            if (e instanceof Player || !proche(joueur, e.x(), e.y(), e.z())) continue;
            PoseStack pile = new PoseStack();
            pile.m_85837_(e.x() - ox, e.y() - oy, e.z() - oz);
            if (rendusEntites.dessiner(e, e.rotY(), 0f, pile, tampons)) dessines += verifier(pile, e.type());
        }
        for (InteractionHand main : InteractionHand.values()) {
            ItemStack pile = joueur.m_21120_(main);
            if (pile.m_41619_() || IClientItemExtensions.of(pile).getCustomRenderer() == null) continue;
            PoseStack pose = new PoseStack();
            rendusObjets.m_269128_(pile, main == InteractionHand.MAIN_HAND ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                    : ItemDisplayContext.FIRST_PERSON_LEFT_HAND, LightTexture.m_109885_(15, 15), OverlayTexture.f_118083_,
                    pose, tampons, f_91073_, 0);
            dessines += verifier(pose, pile.m_41720_());
        }
        return dessines;
    }

    private static boolean proche(Player joueur, double x, double y, double z) {
        double dx = x - joueur.x(), dy = y - joueur.y(), dz = z - joueur.z();
        // A fixed 16-block radius, compared squared, replaces the per-renderer view distance
        // Minecraft uses, which is 64 blocks by default for block entities.
        return dx * dx + dy * dy + dz * dz <= 16 * 16;
    }

    private static int verifier(PoseStack pile, Object quoi) {
        if (!pile.vide()) LOGGER.warn("Pose stack not empty after rendering {}", quoi);
        return 1;
    }
}
