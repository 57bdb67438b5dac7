// Stand-in for Forge (not its code): the thread group of the server's threads.
package net.minecraftforge.fml.util.thread;

public class SidedThreadGroups {
    public static final ThreadGroup SERVER = new ThreadGroup("SERVER");
}
