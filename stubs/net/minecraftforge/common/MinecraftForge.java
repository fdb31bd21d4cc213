// Stand-in for Forge 47, written from the mod's calls.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;

public class MinecraftForge {
    /** The game's bus (the other is each mod's own bus, for loading events). */
    public static final EventBus EVENT_BUS = new EventBus();
}
