// Stand-in for Minecraft 1.20.1's Options.
package net.minecraft.client;

public class Options {
    public boolean f_92126_ = true;
}
