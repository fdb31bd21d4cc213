// Stand-in for Forge 47, written from the mod's calls.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

/** Posted once the server has its commands and is about to take players. */
public class ServerStartingEvent extends Event {
}
