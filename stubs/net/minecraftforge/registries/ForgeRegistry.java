// Stand-in for Forge 47, written from the mod's calls.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.tags.ITagManager;

/** Entries by id, in the order registered, and the tags that group them. */
public class ForgeRegistry<V> implements Iterable<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Map<ResourceLocation, List<V>> tags = new HashMap<>();

    /**
     * A second use of an id replaces the first entry here; Forge refuses an id registered twice.
     */
    public void register(ResourceLocation id, V value) { entries.put(id, value); }

    /** Puts an entry in a tag, as a data pack's tag file does. */
    public void addToTag(ResourceLocation tag, V value) { tags.computeIfAbsent(tag, t -> new ArrayList<>()).add(value); }

    public ResourceLocation getKey(V value) {
        for (Map.Entry<ResourceLocation, V> entry : entries.entrySet()) {
            if (entry.getValue() == value) return entry.getKey();
        }
        return null;
    }

    public V getValue(ResourceLocation id) { return entries.get(id); }

    public boolean containsKey(ResourceLocation id) { return entries.containsKey(id); }

    @Override
    public Iterator<V> iterator() { return entries.values().iterator(); }

    public ITagManager<V> tags() {
        return key -> {
            List<V> members = tags.getOrDefault(key.location(), List.of());
            return members::iterator;
        };
    }
}
