// Stand-in for Minecraft 1.20.1's BlockPlaceContext.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos voisine;
    protected boolean f_43628_ = true;

    public BlockPlaceContext(Player joueur, InteractionHand main, ItemStack pile, BlockHitResult impact) {
        this(joueur.m_9236_(), joueur, main, pile, impact);
    }

    public BlockPlaceContext(UseOnContext c) {
        this(c.m_43725_(), c.m_43723_(), c.m_43724_(), c.m_43722_(), c.m_43718_());
    }

    protected BlockPlaceContext(Level niveau, @Nullable Player joueur, InteractionHand main, ItemStack pile, BlockHitResult impact) {
        super(niveau, joueur, main, pile, impact);
        voisine = impact.position().m_121945_(impact.face());
        f_43628_ = niveau.m_8055_(impact.position()).m_60629_(this);
    }

    // The clicked block when it can be replaced, else its neighbour on the clicked face.
    @Override
    public BlockPos m_8083_() {
        return f_43628_ ? super.m_8083_() : voisine;
    }

    public boolean m_7059_() {
        return f_43628_ || m_43725_().m_8055_(m_8083_()).m_60629_(this);
    }

    public boolean m_7058_() {
        return f_43628_;
    }
}
