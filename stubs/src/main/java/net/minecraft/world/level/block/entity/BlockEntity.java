// Stand-in for Minecraft 1.20.1's BlockEntity.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    @Nullable
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    private BlockState etat;
    private boolean retire;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState etat) {
        this.type = type;
        this.f_58858_ = new BlockPos(pos);
        this.etat = etat;
    }

    public BlockEntityType<?> type() {
        return type;
    }

    public BlockPos m_58899_() {
        return f_58858_;
    }

    public BlockState m_58900_() {
        return etat;
    }

    // The level keeps the state in step when the same block changes state.
    public void fixerEtat(BlockState etat) {
        this.etat = etat;
    }

    @Nullable
    public Level m_58904_() {
        return f_58857_;
    }

    public void fixerNiveau(Level level) {
        f_58857_ = level;
    }

    public boolean m_58901_() {
        return retire;
    }

    public void marquerRetire() {
        retire = true;
    }

    // Saves write every block entity, so there is nothing to mark.
    public void m_6596_() {
    }

    public void m_142466_(CompoundTag tag) {
    }

    protected void m_183515_(CompoundTag tag) {
    }

    public CompoundTag m_5995_() {
        return new CompoundTag();
    }

    @Nullable
    public Packet<ClientGamePacketListener> m_58483_() {
        return null;
    }

    // Forge: called once the block entity is in its level (placed or loaded).
    public void onLoad() {
    }

    // Forge: the box the renderer is drawn within.
    public AABB getRenderBoundingBox() {
        return new AABB(f_58858_);
    }

    // Full save: id, position, then the block entity's own data.
    public CompoundTag sauver() {
        CompoundTag tag = new CompoundTag();
        ResourceLocation id = type.id();
        if (id != null) tag.m_128359_("id", id.toString());
        tag.m_128405_("x", f_58858_.m_123341_());
        tag.m_128405_("y", f_58858_.m_123342_());
        tag.m_128405_("z", f_58858_.m_123343_());
        m_183515_(tag);
        return tag;
    }
}
