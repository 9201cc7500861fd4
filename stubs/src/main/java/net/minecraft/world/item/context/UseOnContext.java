// Stand-in for Minecraft 1.20.1's UseOnContext.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class UseOnContext {
    @Nullable private final Player joueur;
    private final InteractionHand main;
    private final BlockHitResult impact;
    private final Level niveau;
    private final ItemStack pile;

    public UseOnContext(Player joueur, InteractionHand main, BlockHitResult impact) {
        this(joueur.m_9236_(), joueur, main, joueur.m_21120_(main), impact);
    }

    protected UseOnContext(Level niveau, @Nullable Player joueur, InteractionHand main, ItemStack pile, BlockHitResult impact) {
        this.joueur = joueur;
        this.main = main;
        this.impact = impact;
        this.pile = pile;
        this.niveau = niveau;
    }

    protected final BlockHitResult m_43718_() {
        return impact;
    }

    public BlockPos m_8083_() {
        return impact.position();
    }

    public Direction m_43719_() {
        return impact.face();
    }

    public Vec3 m_43720_() {
        return impact.m_82450_();
    }

    public boolean m_43721_() {
        return impact.interieur();
    }

    public ItemStack m_43722_() {
        return pile;
    }

    @Nullable
    public Player m_43723_() {
        return joueur;
    }

    public InteractionHand m_43724_() {
        return main;
    }

    public Level m_43725_() {
        return niveau;
    }

    public Direction m_8125_() {
        return joueur == null ? Direction.NORTH : Direction.depuisLacet(joueur.rotY());
    }

    public boolean m_7078_() {
        return joueur != null && joueur.m_6144_();
    }

    public float m_7074_() {
        return joueur == null ? 0.0F : joueur.rotY();
    }
}
