// Stand-in for Forge's FakePlayer.
package net.minecraftforge.common.util;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

// A server player with no client: not in the player list, messages go nowhere.
public class FakePlayer extends ServerPlayer {
    public FakePlayer(ServerLevel level, UUID uuid, String name) {
        super(level.m_7654_(), level, uuid, name);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {}
}
