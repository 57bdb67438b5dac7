/*
 * Server-to-client packet carrying the controller's user, admin and online lists as
 * semicolon-joined strings. The user list rides in the base class's command field, and the other
 * two follow it in the buffer. On the client, it looks up the block entity at the packet position
 * and passes all three strings to setFromServer.
 */
package hu.tornetia.nvlforcefields.blocks.ffsdcontroller;

import hu.tornetia.nvlforcefields.components.base_classes.NVLNetworkMessageClient;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class NVLFFSDControllerNetworkMessageSendUpdate extends NVLNetworkMessageClient {

    protected final String fAdminList, fOnlineList;

    public NVLFFSDControllerNetworkMessageSendUpdate(BlockPos pos, String userList, String adminList, String onlineList) {
        // userList fills the base command slot; handleClient reads it back as fCommand.
        super(pos, userList);

        this.fAdminList = adminList;
        this.fOnlineList = onlineList;
    }

    public NVLFFSDControllerNetworkMessageSendUpdate(FriendlyByteBuf buf) {
        super(buf);

        // Must read in the same order encode writes: base fields first, then admin, then online.
        fAdminList = buf.readUtf();
        fOnlineList = buf.readUtf();
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        super.encode(buf);

        buf.writeUtf(fAdminList);
        buf.writeUtf(fOnlineList);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handleClient(CustomPayloadEvent.Context context) {
        Level world = Minecraft.getInstance().level;
        if (world != null) {
            // getExistingBlockEntity does not create an entity, so a missing or replaced block
            // entity is only logged.
            BlockEntity be = world.getExistingBlockEntity(fPos);
            if (be instanceof NVLFFSDControllerBlockEntity) {
                ((NVLFFSDControllerBlockEntity) be).setFromServer(fCommand, fAdminList, fOnlineList);
            } else {
                logLine("Entity is not the correct instance type or NULL");
            }
        } else {
            logLine("World is NULL");
        }

        // The packet is marked handled on every path, including the logged failures.
        context.setPacketHandled(true);
    }
}
