// Stand-in for Minecraft 1.20.1's Player.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String nom;
    private final Inventory inventaire = new Inventory(this);
    private final Abilities capacites = new Abilities();
    private final FoodData nourriture = new FoodData();
    private final ItemCooldowns recharges = new ItemCooldowns();
    // The open menu, null when none.
    @Nullable
    public AbstractContainerMenu f_36096_;

    protected Player(Level niveau, UUID uuid, String nom) {
        // With a null type, attribut always gives defaults, so max health is 20; vanilla passes
        // the player entity type.
        super(null, niveau);
        this.uuid = uuid;
        this.nom = nom;
    }

    public String nom() {
        return nom;
    }

    public Inventory m_150109_() {
        return inventaire;
    }

    public Abilities m_150110_() {
        return capacites;
    }

    public FoodData m_36324_() {
        return nourriture;
    }

    public ItemCooldowns m_36335_() {
        return recharges;
    }

    // Forge's IForgePlayer: reach for blocks (creative adds half a block).
    public double getBlockReach() {
        return capacites.f_35937_ ? 5.0 : 4.5;
    }

    @Override
    protected float hauteurYeux() {
        return m_6144_() ? 1.27F : 1.62F;
    }

    @Override
    public ItemStack m_21120_(InteractionHand main) {
        return main == InteractionHand.MAIN_HAND ? inventaire.selection() : inventaire.m_8020_(Inventory.MAIN_GAUCHE);
    }

    @Override
    public void m_21008_(InteractionHand main, ItemStack pile) {
        if (main == InteractionHand.OFF_HAND) {
            inventaire.m_6836_(Inventory.MAIN_GAUCHE, pile);
        } else if (inventaire.f_35977_ >= 0 && inventaire.f_35977_ < 9) {
            inventaire.m_6836_(inventaire.f_35977_, pile);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float degats) {
        return !capacites.f_35937_ && super.m_6469_(source, degats);
    }

    // A dead player stays in the world (no respawn modelled).
    @Override
    protected void mourir(DamageSource source) {
        m_7472_(source, 0, source.m_7639_() instanceof Player);
    }

    public void m_5661_(Component message, boolean barreAction) {
        // Prints to standard output, ignoring barreAction; vanilla's base Player does nothing
        // here, leaving display to its client and server subclasses.
        System.out.println("[Chat] " + message.getString());
    }

    public OptionalInt m_5893_(@Nullable MenuProvider fournisseur) {
        return OptionalInt.empty();
    }

    public void fermerMenu() {
        if (f_36096_ != null) f_36096_.fermer(this);
        f_36096_ = null;
    }

    // Drops the stack as an item entity in front of the eyes; the server level gets it.
    @Nullable
    public ItemEntity m_36176_(ItemStack pile, boolean avecNom) {
        if (pile.m_41619_()) return null;
        // The item gets no throw motion; vanilla gives it one toward where the player looks.
        ItemEntity e = new ItemEntity(m_9236_(), x(), m_146892_().f_82480_ - 0.3, z(), pile);
        e.fixerDelaiRamassage(40);
        if (m_9236_() != null && !m_9236_().m_5776_()) m_9236_().m_7967_(e);
        return e;
    }

    @Override
    public void avancer() {
        super.avancer();
        recharges.avancer();
        if (f_36096_ != null && !f_36096_.m_6875_(this)) fermerMenu();
    }
}
