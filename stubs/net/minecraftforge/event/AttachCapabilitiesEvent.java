// Forge stand-in.
package net.minecraftforge.event;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.eventbus.api.GenericEvent;

public record AttachCapabilitiesEvent<T>(Class<T> getGenericType, T getObject, List<ICapabilityProvider> capabilities, List<Runnable> listeners) implements GenericEvent<T> {
    public AttachCapabilitiesEvent(Class<T> type, T object) { this(type, object, new ArrayList<>(), new ArrayList<>()); }

    /**
     * Ignores the key; Forge rejects a duplicate key.
     */
    public void addCapability(ResourceLocation key, ICapabilityProvider provider) { capabilities.add(provider); }

    public void addListener(Runnable listener) { listeners.add(listener); }
}
