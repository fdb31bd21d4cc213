// Stand-in for Minecraft 1.20.1, written from the mod's calls.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** The registries a client got from its server, by the location of their keys. */
public class RegistryAccess {
    public final Map<ResourceLocation, Registry<?>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<?> registry = registries.get(key.m_135782_());
        if (registry == null) throw new IllegalStateException("Missing registry: " + key.m_135782_());
        return (Registry<E>) registry;
    }
}
