// Replacement for the port1201 library's Port.
package com.morecubic.port1201;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.IModBusEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class Port {
    private static boolean tickBranche;

    private Port() {}

    // classes: {class name, "CLIENT" or ""}. Each static @SubscribeEvent method goes to the mod bus
    // when its event is a mod-bus event, else to the game bus; the port's own events are posted
    // at their time.
    public static void init(IEventBus bus, String[][] classes) {
        for (String[] c : classes) {
            if (c.length > 1 && "CLIENT".equals(c[1]) && FMLEnvironment.dist != Dist.CLIENT) continue;
            Class<?> classe;
            try {
                classe = Class.forName(c[0]);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Port: class not found " + c[0], e);
            }
            for (Method m : classe.getDeclaredMethods()) {
                SubscribeEvent abonnement = m.getAnnotation(SubscribeEvent.class);
                if (abonnement == null || !Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1
                        || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
                abonner(IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0]) ? bus : MinecraftForge.EVENT_BUS,
                        m, abonnement);
            }
        }
        bus.addListener(EventPriority.NORMAL, false, FMLCommonSetupEvent.class,
                e -> bus.post(new RegisterCapabilitiesEvent()));
        if (FMLEnvironment.dist == Dist.CLIENT) {
            bus.addListener(EventPriority.NORMAL, false, FMLClientSetupEvent.class, e -> {
                bus.post(new RegisterMenuScreensEvent());
                bus.post(new RegisterClientExtensionsEvent());
            });
            if (!tickBranche) {
                tickBranche = true;
                MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.ClientTickEvent.class, e -> {
                    if (e.phase == TickEvent.Phase.END) MinecraftForge.EVENT_BUS.post(new ClientTickEvent.Post());
                });
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Event> void abonner(IEventBus bus, Method m, SubscribeEvent abonnement) {
        Class<T> type = (Class<T>) m.getParameterTypes()[0];
        m.setAccessible(true);
        bus.addListener(abonnement.priority(), abonnement.receiveCanceled(), type, e -> {
            try {
                m.invoke(null, e);
            } catch (InvocationTargetException ex) {
                if (ex.getCause() instanceof RuntimeException r) throw r;
                if (ex.getCause() instanceof Error err) throw err;
                throw new IllegalStateException(ex.getCause());
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        });
    }
}
