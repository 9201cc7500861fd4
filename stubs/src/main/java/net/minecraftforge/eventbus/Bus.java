// Stand-in for Forge's event bus implementation (EventBus).
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class Bus implements IEventBus {
    private record Ecouteur(EventPriority priorite, Class<?> type, Consumer<Event> action) {}

    private final String nom;
    private final List<Ecouteur> ecouteurs = new ArrayList<>();

    public Bus(String nom) {
        this.nom = nom;
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (type == TypeResolver.Unknown.class || !Event.class.isAssignableFrom(type))
            throw new IllegalArgumentException("Cannot find the event type of listener " + consumer + " on bus " + nom);
        ajouter(EventPriority.NORMAL, type, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        // receiveCancelled is ignored here; in Forge, a listener that leaves it false is skipped
        // for events already cancelled.
        ajouter(priority, eventType, consumer);
    }

    @SuppressWarnings("unchecked")
    private synchronized void ajouter(EventPriority priorite, Class<?> type, Consumer<?> action) {
        // Any Event type is accepted here, whereas the mod bus in FML refuses listeners whose
        // event does not implement IModBusEvent.
        ecouteurs.add(new Ecouteur(priorite, type, (Consumer<Event>) action));
        // Stable sort: same priority keeps registration order.
        ecouteurs.sort(Comparator.comparing(Ecouteur::priorite));
    }

    @Override
    public void register(Object target) {
        boolean statique = target instanceof Class<?>;
        Class<?> classe = statique ? (Class<?>) target : target.getClass();
        List<Method> methodes = new ArrayList<>();
        for (Class<?> c = classe; c != null && c != Object.class; c = statique ? null : c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == statique)
                    methodes.add(m);
        methodes.sort(Comparator.comparing(Method::getName));
        for (Method m : methodes) {
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take one Event");
            m.setAccessible(true);
            Object cible = statique ? null : target;
            ajouter(m.getAnnotation(SubscribeEvent.class).priority(), m.getParameterTypes()[0], (Event e) -> {
                try {
                    m.invoke(cible, e);
                } catch (InvocationTargetException ex) {
                    Throwable cause = ex.getCause();
                    if (cause instanceof RuntimeException r) throw r;
                    if (cause instanceof Error er) throw er;
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException ex) {
                    throw new RuntimeException(ex);
                }
            });
        }
    }

    @Override
    public boolean post(Event event) {
        List<Ecouteur> copie;
        synchronized (this) {
            copie = new ArrayList<>(ecouteurs);
        }
        for (Ecouteur e : copie)
            if (e.type().isInstance(event)) e.action().accept(event);
        // Always false in this stub; Forge returns true when a cancelable event ended up
        // cancelled.
        return false;
    }
}
