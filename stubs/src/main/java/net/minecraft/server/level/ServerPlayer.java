// Stand-in for Minecraft 1.20.1's ServerPlayer: game mode, menus, teleports reaching the local client player.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;

import java.util.OptionalInt;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl f_8906_;
    private final MinecraftServer serveur;
    private GameType modeDeJeu = GameType.SURVIVAL;
    private int compteurMenus;

    public ServerPlayer(MinecraftServer serveur, ServerLevel niveau, UUID uuid, String nom) {
        super(niveau, uuid, nom);
        this.serveur = serveur;
        this.f_8906_ = new ServerGamePacketListenerImpl(serveur, this);
    }

    public MinecraftServer serveur() { return serveur; }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    public GameType modeDeJeu() { return modeDeJeu; }

    // Creative builds instantly; the other modes do not.
    public boolean m_143403_(GameType mode) {
        // Only one ability flag changes here, while the game's switch also sets flying,
        // invulnerability and build rights for the mode and tells the client.
        if (mode == modeDeJeu) return false;
        modeDeJeu = mode;
        m_150110_().f_35937_ = mode == GameType.CREATIVE;
        return true;
    }

    // The client player of this same player, when this JVM's client plays it.
    @Nullable
    public Player joueurLocal() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91074_ == null) return null;
        return mc.f_91074_.m_20148_().equals(m_20148_()) ? mc.f_91074_ : null;
    }

    @Override
    public void m_6021_(double x, double y, double z) {
        super.m_6021_(x, y, z);
        Player client = joueurLocal();
        if (client != null) client.m_6021_(x, y, z);
    }

    // Copies position and rotation to the client player (a teleport packet).
    public void teleporterClient() {
        Player client = joueurLocal();
        if (client != null) client.m_7678_(x(), y(), z(), rotY(), rotX());
    }

    public void m_8999_(ServerLevel niveau, double x, double y, double z, float rotY, float rotX) {
        if (niveau != m_9236_()) {
            if (m_9236_() != null) m_9236_().retirer(this);
            niveau.m_7967_(this);
        }
        f_8906_.m_9774_(x, y, z, rotY, rotX);
    }

    @Override
    public OptionalInt m_5893_(@Nullable MenuProvider fournisseur) {
        return ouvrirMenu(fournisseur, null);
    }

    // Server menu from the provider; the local client gets its own menu built from the extra data.
    public OptionalInt ouvrirMenu(@Nullable MenuProvider fournisseur, @Nullable Consumer<FriendlyByteBuf> extra) {
        if (fournisseur == null) return OptionalInt.empty();
        if (f_36096_ != null) fermerMenu();
        compteurMenus = compteurMenus % 100 + 1;
        AbstractContainerMenu menu = fournisseur.m_7208_(compteurMenus, m_150109_(), this);
        if (menu == null) return OptionalInt.empty();
        f_36096_ = menu;
        if (joueurLocal() != null) {
            FriendlyByteBuf tampon = new FriendlyByteBuf(Unpooled.buffer());
            if (extra != null) extra.accept(tampon);
            Minecraft.m_91087_().ouvrirMenu(menu.type(), compteurMenus, fournisseur.m_5446_(), tampon);
        }
        return OptionalInt.of(compteurMenus);
    }

    // The player's own command source: singleplayer owner, permission level 4.
    public CommandSourceStack sourceDeCommande() {
        return new CommandSourceStack(serveur, m_284548_(), new net.minecraft.world.phys.Vec3(x(), y(), z()), this, 4,
                nom(), this);
    }

    // A line typed in chat: "/..." runs as a command, anything else is shown as chat.
    public void discuter(String ligne) {
        if (ligne.startsWith("/")) serveur.m_129892_().m_230957_(sourceDeCommande(), ligne);
        else System.out.println("[Chat] <" + nom() + "> " + ligne);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        Inventory inv = m_150109_();
        ListTag piles = new ListTag();
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack p = inv.m_8020_(i);
            if (p.m_41619_()) continue;
            CompoundTag t = p.m_41739_(new CompoundTag());
            // Slot is written as an int of the flat inventory index, while the game writes a byte
            // and puts armour from 100 up and the offhand at 150.
            t.m_128405_("Slot", i);
            piles.add(t);
        }
        tag.m_128365_("Inventory", piles);
        tag.m_128405_("SelectedItemSlot", inv.f_35977_);
        tag.m_128405_("playerGameType", modeDeJeu.id());
        m_36324_().m_38719_(tag);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        Inventory inv = m_150109_();
        ListTag piles = tag.m_128437_("Inventory", Tag.TAG_COMPOUND);
        for (int i = 0; i < piles.size(); i++) {
            CompoundTag t = piles.m_128728_(i);
            int place = t.m_128451_("Slot");
            if (place >= 0 && place < inv.m_6643_()) inv.m_6836_(place, ItemStack.m_41712_(t));
        }
        inv.f_35977_ = tag.m_128451_("SelectedItemSlot");
        m_143403_(GameType.parId(tag.m_128451_("playerGameType")));
        m_36324_().m_38715_(tag);
    }
}
