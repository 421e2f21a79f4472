// Forge stand-in: listeners get posted events of their (generic) type, in the order added.
package net.minecraftforge.eventbus;

import java.util.*;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    public <T extends Event> void addListener(Consumer<T> consumer) { add(null, consumer); }

    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, Consumer<T> consumer) { add(genericClassFilter, consumer); }

    private void add(Class<?> genericType, Consumer consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        listeners.add(event -> {
            if (type.isInstance(event) && (genericType == null || ((GenericEvent<?>) event).getGenericType() == genericType)) {
                consumer.accept(event);
            }
        });
    }

    /**
     * Runs every listener in the order it was added; Forge's bus also orders listeners by priority
     * and lets an event be cancelled, and neither happens here.
     */
    public void post(Event event) { listeners.forEach(listener -> listener.accept(event)); }
}
