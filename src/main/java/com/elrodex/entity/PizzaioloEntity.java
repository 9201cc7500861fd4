/*
 * A stationary mob that owns a 27-slot crate of toppings. The crate is stocked by garnir when
 * poser spawns the entity, opened as a chest menu on right-click, written to and read back from
 * the entity's save tag, and dropped in the world when the entity dies. Movement speed is set to 0
 * in attributs, and the two goals registered in m_8099_ only turn its head.
 */
package com.elrodex.entity;

import com.elrodex.ElroDex;
import com.elrodex.kitchen.Garniture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Le pizzaïolo : un PNJ immobile qui tient une caisse de garnitures, ouverte
 * d'un clic droit.
 */
public class PizzaioloEntity extends PathfinderMob implements MenuProvider {

    /**
     * The save and load loops both copy exactly PLACES slots, and the container is sized from it
     * too.
     */
    private static final int PLACES = 27;
    /** Garnitures distribuées d'office, par type. */
    private static final int PAR_GARNITURE = 8;

    /**
     * caisse() hands out this same instance, so callers edit the live stock.
     */
    private final SimpleContainer caisse = new SimpleContainer(PLACES);

    public PizzaioloEntity(EntityType<? extends PizzaioloEntity> type, Level level) {
        super(type, level);
        this.m_21530_();
    }

    public static AttributeSupplier.Builder attributs() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(1, new RandomLookAroundGoal(this));
    }

    /** Approvisionne la caisse en garnitures (appelé par {@link #poser}). */
    public void garnir() {
        // Slots are filled from 0 in the order of Garniture.TOUTES, each receiving a stack of 8
        // that overwrites the slot's contents. For example, the third topping lands in slot 2.
        int place = 0;
        for (Garniture garniture : Garniture.TOUTES) {
            this.caisse.m_6836_(place++, new ItemStack(garniture.objet(), PAR_GARNITURE));
        }
    }

    @Override
    public InteractionResult m_6071_(Player joueur, InteractionHand main) {
        // When m_5776_ is true, SUCCESS is returned without opening anything. Otherwise m_5893_
        // receives this entity as the MenuProvider, which leads back to m_7208_.
        if (this.m_9236_().m_5776_()) {
            return InteractionResult.SUCCESS;
        }
        joueur.m_5893_(this);
        return InteractionResult.CONSUME;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("entity.morefood_pizza.pizzaiolo");
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventaire, Player joueur) {
        return ChestMenu.m_39237_(id, inventaire, this.caisse);
    }

    @Override
    public boolean m_6469_(DamageSource source, float degats) {
        // Ignore les dégâts qui ne viennent pas d'un joueur, sauf exception de la source.
        if (!(source.m_7639_() instanceof Player) && !source.m_19390_()) {
            // Returning false rejects the hit entirely, so damage that has no player cause and no
            // m_19390_ exception leaves health untouched.
            return false;
        }
        return super.m_6469_(source, degats);
    }

    @Override
    protected void m_7472_(DamageSource source, int pillage, boolean parUnJoueur) {
        super.m_7472_(source, pillage, parUnJoueur);
        // After the normal drops, the crate's stacks are dropped at the entity through
        // Containers.m_18998_, so the stock is not lost on death.
        Containers.m_18998_(this.m_9236_(), this, this.caisse);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Each slot is copied into a list pre-filled with empty stacks, which ContainerHelper then
        // writes into the same tag as the mob's own data.
        NonNullList<ItemStack> contenu = NonNullList.m_122780_(PLACES, ItemStack.f_41583_);
        for (int place = 0; place < PLACES; place++) {
            contenu.set(place, this.caisse.m_8020_(place));
        }
        ContainerHelper.m_18973_(tag, contenu);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Starting from empty stacks means slots absent from the tag load as empty. Every crate
        // slot is then overwritten, replacing any stock that garnir may have set.
        NonNullList<ItemStack> contenu = NonNullList.m_122780_(PLACES, ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, contenu);
        for (int place = 0; place < PLACES; place++) {
            this.caisse.m_6836_(place, contenu.get(place));
        }
    }

    /**
     * Pose un pizzaïolo fraîchement garni à {@code ou}, tourné au hasard.
     *
     * @return l'entité posée, ou {@code null} si le monde n'a pas pu la créer
     */
    public static PizzaioloEntity poser(ServerLevel monde, BlockPos ou) {
        // Creates the entity from the registered type. On null nothing is spawned, and the command
        // reports failure.
        PizzaioloEntity pizzaiolo = ElroDex.PIZZAIOLO.get().m_20615_(monde);
        if (pizzaiolo == null) {
            return null;
        }
        // Adding 0.5 centres it on the block, so ou (10, 64, -3) gives (10.5, 64, -2.5). Yaw is
        // the level random's m_188501_ value times 360, and pitch is 0.
        pizzaiolo.m_7678_(ou.m_123341_() + 0.5, ou.m_123342_(), ou.m_123343_() + 0.5,
                monde.f_46441_.m_188501_() * 360f, 0f);
        // The crate is stocked before m_7967_ adds the entity to the world, so it arrives already
        // full.
        pizzaiolo.garnir();
        monde.m_7967_(pizzaiolo);
        return pizzaiolo;
    }

    public Container caisse() {
        return this.caisse;
    }
}
