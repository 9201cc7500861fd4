// Stand-in for Forge's FakePlayerFactory.
package net.minecraftforge.common.util;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;

public class FakePlayerFactory {
    private static final UUID MINECRAFT = UUID.fromString("41C82C87-7AfB-4024-BA57-13D2C99CAE77");
    private static final Map<ServerLevel, FakePlayer> JOUEURS = new WeakHashMap<>();

    // One fake player per level, named [Minecraft].
    public static FakePlayer getMinecraft(ServerLevel level) {
        return JOUEURS.computeIfAbsent(level, l -> new FakePlayer(l, MINECRAFT, "[Minecraft]"));
    }
}
