// Forge stand-in.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;

/**
 * Holds only a key, so unlike Forge's registry it cannot register or look up entries.
 */
public record IForgeRegistry<V>(ResourceKey<V> getRegistryKey) {}
