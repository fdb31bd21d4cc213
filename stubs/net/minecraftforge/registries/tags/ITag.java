// Stand-in for Forge 47, written from the mod's calls.
package net.minecraftforge.registries.tags;

public interface ITag<V> extends Iterable<V> {
    default boolean isEmpty() { return !iterator().hasNext(); }
}
