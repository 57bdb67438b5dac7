/*
 * Carries field-controller settings between client and server over the
 * NVLConfig.NETWORKCHANNELNAME channel. createFFCSPacket writes a position, an owner, a member and
 * a public flag into an FMLProxyPacket. On the server, onServerPacket takes each custom packet,
 * finds the sending player's world and reads the leading int type, then hands the rest to
 * processFFCSPacket. processFFCSPacket reads the same fields in the same order and applies them to
 * an NVLEntityFieldControllerSecure. The write order and the read order must stay identical, and
 * failures go to a shared static logger instead of being thrown.
 */
package hu.tornetia.nvlforcefields.common;

import hu.tornetia.nvlforcefields.common.configs.NVLConfig;
import hu.tornetia.nvlforcefields.entities.NVLEntityFieldControllerSecure;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;

import java.io.IOException;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

public class NVLPacketHandler {

    /**
     * Shared by every instance and by the static methods. Only the constructor sets it, so logLine
     * cannot work until one handler has been built.
     */
    private static NVLCommonFunctions logger = null;

    public NVLPacketHandler(NVLCommonFunctions common) {
        NVLPacketHandler.logger = common;
    }

    private static void logLine(String msg) {
        logger.logLine("NVLPacketHandler", msg);
    }

    private static final int PTFFCS = 0; // FieldController update packet Type

    @SubscribeEvent
    public void onServerPacket(FMLNetworkEvent.ServerCustomPacketEvent event) throws IOException {
        String channelName = event.getPacket().channel();

        //Client packets
        if (channelName.equals(NVLConfig.NETWORKCHANNELNAME)) {
            NetHandlerPlayServer theNetHandlerPlayServer = (NetHandlerPlayServer) event.getHandler();
            // The world is found from the sender's server using the sender's own dimension field,
            // so the change lands in the world the sender is in.
            EntityPlayerMP thePlayer = theNetHandlerPlayServer.field_147369_b;
            World w = thePlayer.func_184102_h().func_71218_a(thePlayer.field_71093_bK);
            ByteBuf buf = event.getPacket().payload();
            if (w != null) {
                try {
                    ByteBufInputStream bbis = new ByteBufInputStream(buf);
                    // The first int selects the handler; any type other than PTFFCS is read no
                    // further and is dropped.
                    int PacketType = bbis.readInt();
                    if (PacketType == PTFFCS) {
                        NVLPacketHandler.processFFCSPacket(w, bbis, thePlayer);
                    }

                    bbis.close();
                } catch (IOException e) {
                    logLine("onServerPacket: Exception: " + e.toString());
                }
            }
        }
    }

    /**
     * Expects bbis to sit just after the type int. Reads x, y, z, owner, member and the public
     * flag, in that order. Changes the controller at that position only when both checks below
     * pass; otherwise it logs the position and whatever tile entity was found there.
     */
    public static void processFFCSPacket(World w, ByteBufInputStream bbis, EntityPlayerMP player) {
        try {
            int x = bbis.readInt();
            int y = bbis.readInt();
            int z = bbis.readInt();
            BlockPos Coords = new BlockPos(x, y, z);
            String newOwner = bbis.readUTF();
            String newMember = bbis.readUTF();
            Boolean newPublic = bbis.readBoolean();
            TileEntity te = w.func_175625_s(Coords);
            // Only a player who may open the controller's GUI, and stands within its reach, may change it.
            if (te != null && te instanceof NVLEntityFieldControllerSecure && ((NVLEntityFieldControllerSecure) te).canOpenGUI(player) && ((NVLEntityFieldControllerSecure) te).func_70300_a(player)) {
                // An empty owner or member string leaves that value unchanged, while the public
                // flag is applied on every permitted packet.
                if (!newOwner.isEmpty()) {
                    ((NVLEntityFieldControllerSecure) te).setOwner(newOwner);
                }
                ((NVLEntityFieldControllerSecure) te).setPublic(newPublic);
                if (!newMember.isEmpty()) {
                    ((NVLEntityFieldControllerSecure) te).setMember(newMember);
                }
            } else {
                logLine("processFFCSPacket: Wrong TileEntity or not allowed at " + Coords.toString() + ":" + te);
            }
        } catch (IOException e) {
            logLine("processFFCSPacket: Exception: " + e.toString());
        }

    }

    /**
     * FieldController Secure Part
     */
    public static FMLProxyPacket createFFCSPacket(BlockPos selfCoords, String newOwner, String newMember, Boolean newPublic) {
        // Layout: int type, int x, int y, int z, UTF owner, UTF member, boolean public. If a write
        // fails before the packet is built, null is returned, so callers must check the result
        // before sending.
        ByteBufOutputStream bbos = new ByteBufOutputStream(Unpooled.buffer());
        FMLProxyPacket thePacket = null;
        try {
            bbos.writeInt(PTFFCS);
            bbos.writeInt(selfCoords.func_177958_n());
            bbos.writeInt(selfCoords.func_177956_o());
            bbos.writeInt(selfCoords.func_177952_p());
            bbos.writeUTF(newOwner);
            bbos.writeUTF(newMember);
            bbos.writeBoolean(newPublic);
            // The packet wraps the stream's own buffer, so it has to be built after every field is
            // written.
            PacketBuffer buf = new PacketBuffer(bbos.buffer());
            thePacket = new FMLProxyPacket(buf, NVLConfig.NETWORKCHANNELNAME);
            bbos.close();

        } catch (IOException e) {
            logLine("createFFCSPacket Exception: " + e.toString());
        }
        return thePacket;
    }
}
