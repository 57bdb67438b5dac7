/*
 * Holds a secure door controller's admin, user and online-player name lists and enforces them on
 * incoming commands. On the server, requestedFromClient checks the sender against the lists, runs
 * gate and list commands, and answers with sendUpdateToClient, which packs the three lists as
 * ';'-joined strings into a message. On the client, setFromServer splits those strings back into
 * the same lists, which the screen reads through the getters. Admin and user lists are stored in
 * the block's NBT under two keys, while the online list is only rebuilt on demand.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.secure_controller;

import hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.FFD_Controller_Block_Entity_Abstract;
import hu.tornetia.nvlforcefields.fabric.setup.registries.BlockEntity_Registry;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FFSD_Controller_BlockEntity extends FFD_Controller_Block_Entity_Abstract {
    private final static String ADMIN_TAG_NAME = "nvlffsda";
    private final static String USER_TAG_NAME = "nvlffsdu";
    private final ArrayList<String> admins;
    private final ArrayList<String> users;
    /**
     * Never saved: on the server fillOnlineList refills it before each update, and on the client
     * setFromServer overwrites it.
     */
    private final ArrayList<String> online;

    public FFSD_Controller_BlockEntity(class_2338 pos, class_2680 state) {
        super(BlockEntity_Registry.BE_FFSD_CONTROLLER, pos, state);
        admins = new ArrayList<>();
        users = new ArrayList<>();
        online = new ArrayList<>();
    }

    @Nullable
    @Override
    public class_1703 createMenu(int pContainerId, class_1661 pInventory, class_1657 pPlayer) {
        setColorItemNames();
        return new FFSD_Controller_ScreenHandler(pContainerId, pInventory, this);
    }

    public void requestUpdateFromServer() {
        sendToServer("ur", "");
    }

    public void sendToServer(String command, String data) {
        FFSD_Controller_Network_Message_To_Server.sendToServer(field_11867, command, data);
    }

    /**
     * Applies only when a world is attached and field_9236 is true, the side receiving server
     * replies; elsewhere it just logs. Each list is cleared first so the client copy matches the
     * server's.
     */
    public void setFromServer(String fUserList, String fAdminList, String fOnlineList) {
        if (this.field_11863 != null && this.field_11863.field_9236) {
            this.users.clear();
            // The isEmpty guard is needed because "".split(";") returns one empty element, which
            // would appear as a blank name; "A;B" yields ["A","B"].
            if (!fUserList.isEmpty())
                users.addAll(Arrays.asList(fUserList.split(";")));
            this.admins.clear();
            if (!fAdminList.isEmpty())
                admins.addAll(Arrays.asList(fAdminList.split(";")));
            this.online.clear();
            if (!fOnlineList.isEmpty())
                online.addAll(Arrays.asList(fOnlineList.split(";")));
        } else
            logLine("setFromServer:wrongSide");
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

    private void sendUpdateToClient(class_3222 player) {
        String userList = String.join(";", users);
        String adminList = String.join(";", admins);
        fillOnlineList();
        String onlineList = String.join(";", online);
        FFSD_Controller_Network_Message_To_Client.sendToClient(player, field_11867, userList, adminList, onlineList);
    }

    /**
     * Unknown commands fall through and do nothing. "ur" is answered for any sender. "sf", "us"
     * and the four list edits need admin rights. "cl" and "op" need user rights, which admins also
     * get through isUser.
     */
    public void requestedFromClient(class_3222 sender, @NotNull String command, String data) {
        boolean isAdmin = allowedAdmin(sender);
        boolean isUser = isAdmin || allowedUser(sender);
        switch (command) {
            case "ur":
                sendUpdateToClient(sender);
                break;
            case "sf":
                if (isAdmin)
                    initializeController(sender);
                break;
            case "us":
                if (isAdmin)
                    uninitializeController(true, sender);
                break;
            case "cl":
                if (isUser)
                    clearField(true, sender);
                break;
            case "op":
                if (isUser)
                    setField(sender);
                break;
            case "ra":
                if (isAdmin)
                    removePlayer(admins, data, sender);
                break;
            case "ru":
                if (isAdmin)
                    removePlayer(users, data, sender);
                break;
            case "aa":
                if (isAdmin)
                    addPlayer(admins, data, sender);
                break;
            case "au":
                if (isAdmin)
                    addPlayer(users, data, sender);
                break;
        }
    }

    private boolean allowedAdmin(class_1657 player) {
        // An empty admin list makes every player an admin, so until a name is added anyone can
        // manage the controller.
        return admins.isEmpty() || admins.contains(player.method_5476().getString());
    }

    /**
     * Duplicates are skipped, but the sender still receives a fresh snapshot and method_5431 still
     * runs.
     */
    private void addPlayer(ArrayList<String> players, String data, class_3222 sender) {
        if (!players.contains(data))
            players.add(data);
        sendUpdateToClient(sender);
        method_5431();
    }

    private void removePlayer(ArrayList<String> players, String data, class_3222 sender) {
        // ArrayList.remove(Object) drops only the first equal entry and leaves the list unchanged
        // if the name is absent.
        players.remove(data);
        sendUpdateToClient(sender);
        method_5431();
    }

    private void fillOnlineList() {
        // Refills only where field_9236 is false and method_8503 returns a server; otherwise the
        // previous online list is kept.
        if (field_11863 != null && !field_11863.field_9236 && field_11863.method_8503() != null) {
            online.clear();
            online.addAll(Arrays.asList(field_11863.method_8503().method_3858()));
        }
    }

    public boolean allowedUser(class_1657 player) {
        // Same empty-means-everyone rule as allowedAdmin, applied to the user list.
        return users.isEmpty() || users.contains(player.method_5476().getString());
    }

    @Override
    public void loadFromNBT(class_2487 pTag) {
        super.loadFromNBT(pTag);
        // Clearing before reading means a tag without the key leaves the list empty instead of
        // holding stale names. Since saveToNBT omits the key for an empty list, empty round-trips
        // to empty.
        admins.clear();
        if (pTag.method_10545(ADMIN_TAG_NAME)) {
            String adminNames = pTag.method_10558(ADMIN_TAG_NAME);
            if (!adminNames.isEmpty())
                admins.addAll(Arrays.asList(adminNames.split(";")));
        }
        users.clear();
        if (pTag.method_10545(USER_TAG_NAME)) {
            String userNames = pTag.method_10558(USER_TAG_NAME);
            if (!userNames.isEmpty())
                users.addAll(Arrays.asList(userNames.split(";")));
        }
    }

    @Override
    public void saveToNBT(class_2487 pTag) {
        super.saveToNBT(pTag);
        // Names are ';'-joined, so users ["A","B"] is stored as "A;B" and split back by
        // loadFromNBT.
        if (!users.isEmpty())
            pTag.method_10582(USER_TAG_NAME, String.join(";", users));
        if (!admins.isEmpty())
            pTag.method_10582(ADMIN_TAG_NAME, String.join(";", admins));
    }
}
