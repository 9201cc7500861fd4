// Stand-in for Minecraft 1.20.1's ClientboundBlockEntityDataPacket: position, type and update tag.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    private final BlockPos position;
    private final BlockEntityType<?> type;
    private final CompoundTag donnees;

    private ClientboundBlockEntityDataPacket(BlockPos position, BlockEntityType<?> type, CompoundTag donnees) {
        this.position = position;
        this.type = type;
        this.donnees = donnees;
    }

    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity be) {
        return new ClientboundBlockEntityDataPacket(be.m_58899_(), be.type(), be.m_5995_());
    }

    public BlockPos position() { return position; }

    public BlockEntityType<?> type() { return type; }

    public CompoundTag donnees() { return donnees; }

    /**
     * Does nothing here, while the game passes the packet to the listener's block entity data
     * handler; appliquer does the client's part instead.
     */
    @Override
    public void m_5797_(ClientGamePacketListener auditeur) {
    }

    // What the client does on receipt: the block entity there reads the tag.
    public void appliquer(Level client) {
        BlockEntity be = client.m_7702_(position);
        if (be != null && be.type() == type) be.m_142466_(donnees);
    }
}
