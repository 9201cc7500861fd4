// Stand-in for Minecraft 1.20.1's Item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    static final Map<Block, Item> PAR_BLOC = new HashMap<>();

    private final int tailleMax, usureMax;
    @Nullable private final FoodProperties nourriture;
    @Nullable private final Item reste;

    public Item(Properties proprietes) {
        this.tailleMax = proprietes.tailleMax;
        this.usureMax = proprietes.usureMax;
        this.nourriture = proprietes.nourriture;
        this.reste = proprietes.reste;
    }

    // The block item of a block, air if it has none (Block.m_5456_).
    public static Item parBloc(Block bloc) {
        BuiltInRegistries.f_257033_.entrees();
        return PAR_BLOC.getOrDefault(bloc, Items.f_41852_);
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public int m_41459_() {
        return tailleMax;
    }

    public int m_41462_() {
        return usureMax;
    }

    public boolean m_41465_() {
        return usureMax > 0;
    }

    public boolean m_41472_() {
        return nourriture != null;
    }

    @Nullable
    public FoodProperties m_41473_() {
        return nourriture;
    }

    @Nullable
    public Item m_41469_() {
        return reste;
    }

    public boolean m_41470_() {
        return reste != null;
    }

    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level niveau, Player joueur, InteractionHand main) {
        ItemStack pile = joueur.m_21120_(main);
        if (!m_41472_()) return InteractionResultHolder.m_19098_(pile);
        if (nourriture.m_38747_() || joueur.m_36324_().m_38721_() || joueur.m_150110_().f_35937_) {
            joueur.commencerUtilisation(main, m_8105_(pile));
            return InteractionResultHolder.m_19096_(pile);
        }
        return InteractionResultHolder.m_19100_(pile);
    }

    public InteractionResult m_6225_(UseOnContext contexte) {
        return InteractionResult.PASS;
    }

    // End of use: food feeds the eater and one is eaten (kept by a creative player).
    public ItemStack m_5922_(ItemStack pile, Level niveau, LivingEntity mangeur) {
        if (!m_41472_()) return pile;
        // Minecraft's eating also plays sounds and applies the food's effects, which this stub
        // leaves out.
        if (mangeur instanceof Player joueur) {
            joueur.m_36324_().m_38712_(this, pile);
            if (!joueur.m_150110_().f_35937_) pile.m_41774_(1);
        } else {
            pile.m_41774_(1);
        }
        return pile;
    }

    public int m_8105_(ItemStack pile) {
        return m_41472_() ? (nourriture.m_38748_() ? 16 : 32) : 0;
    }

    public UseAnim m_6164_(ItemStack pile) {
        return m_41472_() ? UseAnim.EAT : UseAnim.NONE;
    }

    public void m_7373_(ItemStack pile, @Nullable Level niveau, List<Component> lignes, TooltipFlag drapeau) {
    }

    public String m_5524_() {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(this);
        return "item." + id.espace() + "." + id.m_135815_().replace('/', '.');
    }

    public String m_5671_(ItemStack pile) {
        return m_5524_();
    }

    public Component m_41466_() {
        return Component.m_237115_(m_5524_());
    }

    public Component m_7626_(ItemStack pile) {
        return Component.m_237115_(m_5671_(pile));
    }

    // Forge: burn time in a furnace-like block; 0 means not a fuel.
    public int getBurnTime(ItemStack pile, @Nullable RecipeType<?> type) {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(this);
        String nom = id.toString();
        // Fuel values are fixed by id here; Forge's default returns -1, leaving vanilla's fuel
        // table to decide, which gives the same 1600, 100 and 300 to these items among many
        // others.
        if (nom.equals("minecraft:coal") || nom.equals("minecraft:charcoal")) return 1600;
        if (nom.equals("minecraft:stick")) return 100;
        if (TagKey.contient(new ResourceLocation("minecraft", "logs_that_burn"), id)
                || TagKey.contient(new ResourceLocation("minecraft", "planks"), id)) return 300;
        return 0;
    }

    @Override
    public String toString() {
        return BuiltInRegistries.f_257033_.m_7981_(this).m_135815_();
    }

    public static class Properties {
        int tailleMax = 64;
        int usureMax;
        FoodProperties nourriture;
        Item reste;

        public Properties m_41487_(int taille) {
            // Durability with a size of 1 passes here; Minecraft throws for any size once
            // durability is set.
            if (usureMax > 0 && taille > 1) throw new RuntimeException("Unable to have damage AND stack.");
            tailleMax = taille;
            return this;
        }

        public Properties m_41503_(int usure) {
            usureMax = usure;
            tailleMax = 1;
            return this;
        }

        public Properties m_41489_(FoodProperties nourriture) {
            this.nourriture = nourriture;
            return this;
        }

        public Properties m_41495_(Item reste) {
            this.reste = reste;
            return this;
        }
    }
}
