// Stand-in for Forge's FMLJavaModLoadingContext.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    /**
     * A single static field here, where FML keeps the loading context per thread.
     */
    private static FMLJavaModLoadingContext courant;
    private final IEventBus bus;

    public FMLJavaModLoadingContext(IEventBus bus) {
        this.bus = bus;
    }

    public static FMLJavaModLoadingContext get() {
        if (courant == null) throw new IllegalStateException("No mod is being loaded");
        return courant;
    }

    public IEventBus getModEventBus() {
        return bus;
    }

    // Set by ModLoader while a mod class is built.
    public static void fixer(FMLJavaModLoadingContext contexte) {
        courant = contexte;
    }
}
