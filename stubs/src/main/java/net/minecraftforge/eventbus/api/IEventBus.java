// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);
    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    void register(Object target);
    /**
     * Forge's post returns whether the event was cancelled, but this one returns nothing.
     */
    void post(Event event);
}
