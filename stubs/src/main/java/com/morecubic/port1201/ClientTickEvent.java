// Replacement for the port1201 library's ClientTickEvent.
package com.morecubic.port1201;

import net.minecraftforge.eventbus.api.Event;

public abstract class ClientTickEvent extends Event {
    // Posted on the game bus at the end of each client tick.
    public static class Post extends ClientTickEvent {
    }
}
