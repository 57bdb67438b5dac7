/*
 * Keeps three name lists for the controller: admins, users and online players, held as
 * semicolon-joined strings in NBT and in packets. The client menu sends two-letter command codes
 * through sendToServer. The server's requestedFromClient checks rights, acts, and answers with
 * sendUpdateToClient, which lands in setFromServer on the client. The online list is rebuilt from
 * the server's player names on every reply and is never saved. All matching uses display-name
 * strings.
 */
package hu.tornetia.nvlforcefields.blocks.ffsdcontroller;

import hu.tornetia.nvlforcefields.Setup.NVLBlockEntityRegistry;
import hu.tornetia.nvlforcefields.Setup.NVLMessageHandler;
import hu.tornetia.nvlforcefields.components.abstract_classes.NVLFFDControllerBlockEntityAbstract;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NVLFFSDControllerBlockEntity extends NVLFFDControllerBlockEntityAbstract {

    /**
     * admins and users are saved to NBT; online is only filled for replies and on the client.
     */
    final private ArrayList<String> admins = new ArrayList<>();
    final private ArrayList<String> users = new ArrayList<>();
    final private ArrayList<String> online = new ArrayList<>();

    public NVLFFSDControllerBlockEntity(BlockPos pos, BlockState state) {
        super(NVLBlockEntityRegistry.BE_FFSDController.get(), pos, state);
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int pContainerId, @NotNull Inventory pPlayerInventory, @NotNull Player pPlayer) {
        return new NVLFFSDControllerMenu(pContainerId, pPlayerInventory, this);
    }

    /**
     * "ur" with empty data makes the server reply with the current lists.
     */
    public void requestUpdateFromServer() {
        sendToServer("ur", "");
    }

    public void sendToServer(String command, String data) {
        NVLMessageHandler.sendToServer(new NVLFFSDControllerNetworkMessageSetCommand(worldPosition, command, data));
    }

    /**
     * The isEmpty checks matter because "".split(";") yields one empty string, which would add a
     * blank name. For example, "a;b" becomes ["a","b"]. On the server this only logs.
     */
    public void setFromServer(String fUserList, String fAdminList, String fOnlineList) {
        if (level != null && level.isClientSide) {
            users.clear();
            if (!fUserList.isEmpty()) users.addAll(Arrays.asList(fUserList.split(";")));

            admins.clear();
            if (!fAdminList.isEmpty()) admins.addAll(Arrays.asList(fAdminList.split(";")));

            online.clear();
            if (!fOnlineList.isEmpty()) online.addAll(Arrays.asList(fOnlineList.split(";")));
        } else {
            logLine("setFromServer:wrongSide");
        }
    }

    public ArrayList<String> getAdminList() {
        return admins;
    }

    public ArrayList<String> getUserList() {
        return users;
    }

    public ArrayList<String> getOnlineList() {
        return online;
    }

    /**
     * fillOnlineList runs before joining, so the reply shows the players connected at that moment.
     */
    private void sendUpdateToClient(ServerPlayer player) {
        String userList = String.join(";", users);
        String adminList = String.join(";", admins);
        fillOnlineList();
        String onlineList = String.join(";", online);

        NVLMessageHandler.sendToPlayer(new NVLFFSDControllerNetworkMessageSendUpdate(worldPosition, userList, adminList, onlineList), player);
    }

    public void requestedFromClient(ServerPlayer sender, @NotNull String command, String data) {
        // An empty admin list makes every sender an admin, so on a fresh controller anyone may run
        // admin commands, including adding admins. Likewise, isUser is true for all while the user
        // list is empty.
        boolean isAdmin = admins.isEmpty() || admins.contains(sender.getDisplayName().getString());
        boolean isUser = allowedUser(sender);
        // Unknown codes match no case and get no reply; "cl" and "op" accept users as well as
        // admins, and every other action needs admin.
        switch (command) {
            case "ur":
                sendUpdateToClient(sender);
                break;
            case "sf":
                if (isAdmin) initializeController(sender);
                break;
            case "us":
                if (isAdmin) uninitializeController(true, sender);
                break;
            case "cl":
                if (isAdmin || isUser) clearField(true, sender);
                break;
            case "op":
                if (isAdmin || isUser) setField(sender);
                break;
            case "ra":
                if (isAdmin) removePlayer(admins, data, sender);
                break;
            case "ru":
                if (isAdmin) removePlayer(users, data, sender);
                break;
            case "aa":
                if (isAdmin) addPlayer(admins, data, sender);
                break;
            case "au":
                if (isAdmin) addPlayer(users, data, sender);
                break;
        }
    }

    /**
     * A duplicate name is not added again. The reply and setChanged still happen; setChanged marks
     * the entity so the new list is saved.
     */
    private void addPlayer(ArrayList<String> players, String data, ServerPlayer sender) {
        if (!players.contains(data)) {
            players.add(data);
        }
        sendUpdateToClient(sender);
        this.setChanged();
    }

    /**
     * Removing a name that is absent changes nothing, but the reply and setChanged still happen.
     */
    private void removePlayer(ArrayList<String> players, String data, ServerPlayer sender) {
        players.remove(data);
        sendUpdateToClient(sender);
        this.setChanged();
    }

    /**
     * This only runs on a server with a server instance; on the client the list keeps what
     * setFromServer stored.
     */
    private void fillOnlineList() {
        if (level != null && !level.isClientSide && level.getServer() != null) {
            online.clear();
            online.addAll(Arrays.asList(level.getServer().getPlayerNames()));
        }
    }

    /**
     * An empty list admits every player; otherwise the display name must match exactly.
     */
    public boolean allowedUser(Player player) {
        return users.isEmpty() || users.contains(player.getDisplayName().getString());
    }

    @Override
    protected void loadAdditional(@NotNull CompoundTag pTag, HolderLookup.@NotNull Provider pRegistries) {
        super.loadAdditional(pTag, pRegistries);

        // Lists are cleared first so earlier entries don't survive a reload. A missing key leaves
        // the list empty, which matches saveAdditional omitting keys for empty lists.
        admins.clear();
        if (pTag.contains("nvlffsda")) {
            String names = pTag.getString("nvlffsda");
            if (!names.isEmpty()) admins.addAll(Arrays.asList(names.split(";")));
        }
        users.clear();
        if (pTag.contains("nvlffsdu")) {
            String names = pTag.getString("nvlffsdu");
            if (!names.isEmpty()) users.addAll(Arrays.asList(names.split(";")));
        }
    }

    @Override
    protected void saveAdditional(@NotNull CompoundTag pTag, HolderLookup.@NotNull Provider pRegistries) {
        super.saveAdditional(pTag, pRegistries);

        // An empty list writes no key, and loadAdditional reads an absent key as empty.
        if (!users.isEmpty()) pTag.putString("nvlffsdu", String.join(";", users));
        if (!admins.isEmpty()) pTag.putString("nvlffsda", String.join(";", admins));
    }

    @NotNull
    @Override
    public CompoundTag getUpdateTag(HolderLookup.@NotNull Provider pRegistries) {
        // Adds the same list keys to the tag sent to clients with this block entity, so they carry
        // the lists too.
        CompoundTag tag = super.getUpdateTag(pRegistries);

        if (!users.isEmpty()) tag.putString("nvlffsdu", String.join(";", users));
        if (!admins.isEmpty()) tag.putString("nvlffsda", String.join(";", admins));

        return tag;
    }
}
