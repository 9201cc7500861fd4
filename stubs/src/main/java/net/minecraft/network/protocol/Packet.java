// Stand-in for Minecraft 1.20.1's Packet (nothing goes over a network in the stand-in).
package net.minecraft.network.protocol;

public interface Packet<T> {
    void m_5797_(T auditeur);
}
