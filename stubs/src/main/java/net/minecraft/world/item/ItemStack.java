// Stand-in for Minecraft 1.20.1's ItemStack.
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    @Nullable private final Item objet;
    private int nombre;
    @Nullable private CompoundTag tag;

    public ItemStack(@Nullable ItemLike objet) {
        this(objet, 1);
    }

    public ItemStack(@Nullable ItemLike objet, int nombre) {
        this.objet = objet == null ? null : objet.m_5456_();
        this.nombre = nombre;
    }

    public static ItemStack m_41712_(CompoundTag t) {
        // Unlike Minecraft, which catches a runtime error while reading and gives the empty stack,
        // this stub lets the error through.
        Item objet = BuiltInRegistries.f_257033_.m_7745_(ResourceLocation.essayer(t.m_128461_("id")));
        ItemStack pile = new ItemStack(objet, t.m_128451_("Count"));
        if (t.contient("tag", 10)) pile.tag = t.m_128469_("tag").copie();
        return pile.m_41619_() ? f_41583_ : pile;
    }

    public CompoundTag m_41739_(CompoundTag t) {
        t.m_128359_("id", BuiltInRegistries.f_257033_.m_7981_(m_41720_()).toString());
        t.mettreOctet("Count", (byte) nombre);
        if (tag != null) t.m_128365_("tag", tag.copie());
        return t;
    }

    public boolean m_41619_() {
        return this == f_41583_ || objet == null || objet == Items.f_41852_ || nombre <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : objet;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : nombre;
    }

    public void m_41764_(int n) {
        nombre = n;
    }

    public void m_41774_(int n) {
        m_41764_(nombre - n);
    }

    public void m_41769_(int n) {
        m_41764_(nombre + n);
    }

    public ItemStack m_41620_(int n) {
        int pris = Math.min(n, m_41613_());
        ItemStack part = m_255036_(pris);
        m_41774_(pris);
        return part;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copie = new ItemStack(objet, nombre);
        if (tag != null) copie.tag = tag.copie();
        return copie;
    }

    public ItemStack m_255036_(int n) {
        if (m_41619_()) return f_41583_;
        ItemStack copie = m_41777_();
        copie.m_41764_(n);
        return copie;
    }

    public boolean m_150930_(Item autre) {
        return m_41720_() == autre;
    }

    public boolean m_204117_(TagKey<Item> etiquette) {
        return !m_41619_() && etiquette.contient(BuiltInRegistries.f_257033_.m_7981_(objet));
    }

    public int m_41741_() {
        return m_41720_().m_41459_();
    }

    public boolean m_41753_() {
        return m_41741_() > 1 && (!m_41763_() || !m_41768_());
    }

    public static boolean m_41656_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_());
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        if (a.m_41619_() || b.m_41619_()) return a.m_41619_() && b.m_41619_();
        return a.m_150930_(b.m_41720_()) && Objects.equals(a.tag, b.tag);
    }

    public static boolean m_41728_(ItemStack a, ItemStack b) {
        return a.m_41613_() == b.m_41613_() && m_150942_(a, b);
    }

    // ---- NBT

    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    public boolean m_41782_() {
        return !m_41619_() && tag != null && !tag.estVide();
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(@Nullable CompoundTag t) {
        tag = t;
    }

    @Nullable
    public CompoundTag m_41737_(String cle) {
        return tag != null && tag.contient(cle, 10) ? tag.m_128469_(cle) : null;
    }

    public CompoundTag m_41698_(String cle) {
        CompoundTag sous = m_41737_(cle);
        if (sous == null) {
            sous = new CompoundTag();
            m_41784_().m_128365_(cle, sous);
        }
        return sous;
    }

    public void m_41749_(String cle) {
        if (tag == null) return;
        tag.retirer(cle);
        if (tag.estVide()) tag = null;
    }

    // ---- Damage

    public boolean m_41763_() {
        return !m_41619_() && objet.m_41465_() && (tag == null || !tag.m_128471_("Unbreakable"));
    }

    public boolean m_41768_() {
        return m_41763_() && m_41773_() > 0;
    }

    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    public void m_41721_(int usure) {
        m_41784_().m_128405_("Damage", Math.max(0, usure));
    }

    public int m_41776_() {
        return m_41720_().m_41462_();
    }

    // Wears the stack; at its max damage it breaks (onBroken runs, one item is lost).
    public <T extends LivingEntity> void m_41622_(int n, T porteur, Consumer<T> casse) {
        if (porteur.m_9236_().m_5776_() || !m_41763_()) return;
        if (porteur instanceof Player p && p.m_150110_().f_35937_) return;
        // Each point lands in full; Minecraft first lets the Unbreaking enchantment cancel points
        // at random, and on breaking also awards a player the broken-item statistic.
        int usure = m_41773_() + n;
        m_41721_(usure);
        if (usure >= m_41776_()) {
            casse.accept(porteur);
            m_41774_(1);
            m_41721_(0);
        }
    }

    // ---- Use

    public InteractionResult m_41661_(UseOnContext contexte) {
        // Goes straight to the item; Minecraft first refuses players who may not build unless an
        // adventure-mode tag allows the block, and awards the item-used statistic.
        return m_41720_().m_6225_(contexte);
    }

    public InteractionResultHolder<ItemStack> m_41682_(Level niveau, Player joueur, InteractionHand main) {
        return m_41720_().m_7203_(niveau, joueur, main);
    }

    public ItemStack m_41671_(Level niveau, LivingEntity porteur) {
        return m_41720_().m_5922_(this, niveau, porteur);
    }

    public int m_41779_() {
        return m_41720_().m_8105_(this);
    }

    public UseAnim m_41780_() {
        return m_41720_().m_6164_(this);
    }

    // Forge: burn time of this stack, 0 when not a fuel.
    public int getBurnTime(@Nullable RecipeType<?> type) {
        return m_41619_() ? 0 : objet.getBurnTime(this, type);
    }

    // ---- Names

    public Component m_41786_() {
        // Always the item's name here; Minecraft shows a custom name stored under the stack's
        // display tag first.
        return m_41720_().m_7626_(this);
    }

    public String m_41778_() {
        return m_41720_().m_5671_(this);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
