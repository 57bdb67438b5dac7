// Stand-in for Forge (not its code): the base of every event.
package net.minecraftforge.eventbus.api;

public class Event {
}
