// Stand-in for Forge (not its code): a capability token.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
