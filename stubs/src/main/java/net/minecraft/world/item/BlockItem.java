// Stand-in for Minecraft 1.20.1's BlockItem.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block bloc;

    public BlockItem(Block bloc, Item.Properties proprietes) {
        super(proprietes);
        this.bloc = bloc;
        PAR_BLOC.put(bloc, this);
    }

    public Block m_40614_() {
        return bloc;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext contexte) {
        // Only placement is tried; Minecraft falls back to using an edible block item when
        // placement does not consume the action.
        return m_40576_(new BlockPlaceContext(contexte));
    }

    public InteractionResult m_40576_(BlockPlaceContext contexte) {
        if (!contexte.m_7059_()) return InteractionResult.FAIL;
        BlockState etat = m_5965_(contexte);
        if (etat == null) return InteractionResult.FAIL;
        Level niveau = contexte.m_43725_();
        BlockPos pos = contexte.m_8083_();
        if (!niveau.m_7731_(pos, etat, 11)) return InteractionResult.FAIL;
        Player joueur = contexte.m_43723_();
        ItemStack pile = contexte.m_43722_();
        BlockState pose = niveau.m_8055_(pos);
        if (pose.m_60713_(etat.m_60734_())) {
            CompoundTag donnees = pile.m_41737_("BlockEntityTag");
            BlockEntity be = niveau.m_7702_(pos);
            if (donnees != null && be != null) be.m_142466_(donnees);
            pose.m_60734_().m_6402_(niveau, pos, pose, joueur, pile);
        }
        if (joueur == null || !joueur.m_150110_().f_35937_) pile.m_41774_(1);
        return InteractionResult.m_19078_(niveau.m_5776_());
    }

    // The state the block gives for this placement, null when it cannot stand there.
    @Nullable
    protected BlockState m_5965_(BlockPlaceContext contexte) {
        BlockState etat = bloc.m_5573_(contexte);
        // Checks survival only; Minecraft's canPlace also requires that no entity obstructs the
        // state's collision shape.
        return etat != null && etat.m_60710_(contexte.m_43725_(), contexte.m_8083_()) ? etat : null;
    }

    @Override
    public String m_5524_() {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(bloc);
        return "block." + id.espace() + "." + id.m_135815_().replace('/', '.');
    }
}
