// Stand-in for Forge (not its code): the context a message handler gets.
package net.minecraftforge.network;

import java.util.concurrent.Executor;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;
        private final Executor gameThread;
        private boolean packetHandled;

        public Context(ServerPlayer sender, Executor gameThread) {
            this.sender = sender;
            this.gameThread = gameThread;
        }

        /** The handler runs on the connection's thread; work that touches the game goes to the game's thread. */
        public void enqueueWork(Runnable work) {
            gameThread.execute(work);
        }

        /** The player who sent a message to the server; null on the client. */
        public ServerPlayer getSender() {
            return sender;
        }

        public void setPacketHandled(boolean handled) {
            packetHandled = handled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }
    }
}
