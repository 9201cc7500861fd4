// Stand-in for Minecraft 1.20.1's Mob.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    private boolean persistant;

    protected Mob(EntityType<? extends Mob> type, Level niveau) {
        super(type, niveau);
        // Goals are registered on every side; vanilla registers them only when the level is
        // non-null and not client-side.
        m_8099_();
    }

    // Goals are kept, not run.
    protected void m_8099_() {
    }

    public void m_21530_() {
        persistant = true;
    }

    public static AttributeSupplier.Builder m_21552_() {
        return new AttributeSupplier.Builder()
                .m_22268_(Attributes.f_22276_, Attributes.f_22276_.defaut())
                .m_22268_(Attributes.f_22279_, Attributes.f_22279_.defaut());
    }

    protected InteractionResult m_6071_(Player joueur, InteractionHand main) {
        return InteractionResult.PASS;
    }

    @Override
    public InteractionResult interagir(Player joueur, InteractionHand main) {
        return estRetire() ? InteractionResult.PASS : m_6071_(joueur, main);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", persistant);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistant = tag.m_128471_("PersistenceRequired");
    }
}
