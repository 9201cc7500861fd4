// Stand-in for Minecraft 1.20.1's LivingEntity.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    // Filled by Forge's EntityAttributeCreationEvent.
    public static final Map<EntityType<?>, AttributeSupplier> ATTRIBUTS = new HashMap<>();

    private final ItemStack[] mains = {ItemStack.f_41583_, ItemStack.f_41583_};
    private float sante;
    private ItemStack objetUtilise = ItemStack.f_41583_;
    private InteractionHand mainUtilisee = InteractionHand.MAIN_HAND;
    private int usageRestant;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level niveau) {
        super(type, niveau);
        this.sante = santeMax();
    }

    public double attribut(Attribute a) {
        // A missing attribute gives its default here; vanilla's attribute map throws instead.
        AttributeSupplier s = type() == null ? null : ATTRIBUTS.get(type());
        return s != null && s.possede(a) ? s.valeur(a) : a.defaut();
    }

    public float santeMax() {
        return (float) attribut(Attributes.f_22276_);
    }

    public float sante() {
        return sante;
    }

    public void fixerSante(float sante) {
        this.sante = Math.max(0F, Math.min(santeMax(), sante));
    }

    public boolean estMort() {
        return sante <= 0F;
    }

    @Override
    public boolean m_6469_(DamageSource source, float degats) {
        if (m_9236_() == null || m_9236_().m_5776_() || estRetire() || estMort()) return false;
        // Damage comes straight off health, without vanilla's invulnerability ticks, armour or
        // effects.
        fixerSante(sante - degats);
        if (estMort()) mourir(source);
        return true;
    }

    // Death: custom drops, then removal.
    protected void mourir(DamageSource source) {
        // Looting is always 0 and removal immediate; vanilla passes the real looting level and
        // removes the body after its death animation.
        m_7472_(source, 0, source.m_7639_() instanceof Player);
        m_146870_();
    }

    protected void m_7472_(DamageSource source, int pillage, boolean parUnJoueur) {
    }

    public ItemStack m_21120_(InteractionHand main) {
        return mains[main.ordinal()];
    }

    public void m_21008_(InteractionHand main, ItemStack pile) {
        mains[main.ordinal()] = pile;
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    // Starts using the held stack for the given number of ticks (eating: 32).
    public void commencerUtilisation(InteractionHand main, int ticks) {
        ItemStack pile = m_21120_(main);
        if (pile.m_41619_() || utilise()) return;
        objetUtilise = pile;
        mainUtilisee = main;
        usageRestant = ticks;
    }

    public boolean utilise() {
        return !objetUtilise.m_41619_();
    }

    public ItemStack objetUtilise() {
        return objetUtilise;
    }

    public int usageRestant() {
        return usageRestant;
    }

    public void arreterUtilisation() {
        objetUtilise = ItemStack.f_41583_;
        usageRestant = 0;
    }

    @Override
    public void avancer() {
        super.avancer();
        if (!utilise()) return;
        ItemStack tenu = m_21120_(mainUtilisee);
        if (tenu.m_41619_() || tenu.m_41720_() != objetUtilise.m_41720_()) {
            arreterUtilisation();
            return;
        }
        if (--usageRestant > 0) return;
        InteractionHand main = mainUtilisee;
        arreterUtilisation();
        m_21008_(main, tenu.m_41720_().m_5922_(tenu, m_9236_(), this));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.mettreFloat("Health", sante);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Health is set without the clamp of fixerSante; vanilla reads it through setHealth.
        if (tag.m_128441_("Health")) sante = tag.lireFloat("Health");
    }
}
