/*
 * Adds access control to the controller through an owner name, a member list and a public flag,
 * all stored in the tag next to the controller data. canOperate allows anyone when the controller
 * is public or has no owner, and otherwise only the owner or a member. canOpenGUI allows only the
 * owner, or anyone when there is no owner. On the client, the setters send a packet to the server,
 * which applies the change and calls syncClient.
 */
package hu.tornetia.nvlforcefields.entities;

import hu.tornetia.nvlforcefields.common.NVLPacketHandler;
import hu.tornetia.nvlforcefields.nvlforcefields;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.apache.commons.lang3.StringUtils;

public class NVLEntityFieldControllerSecure extends NVLEntityFieldController
{
    private String owner = "";
    protected ArrayList<String> users = new ArrayList<String>();
    private String onlineUsers = "";
    private Boolean isPublic = true;
    /**
     * Cleared whenever the client sends a change to the server, and saved and loaded with the tag.
     */
    private Boolean clientSyncFlag = true;

    @Override
    public void func_145839_a(NBTTagCompound tag)
    {
        owner = tag.func_74779_i("ffefcs:csowner");
        String savedUsers = tag.func_74779_i("ffefcs:csusers");
        users.clear();
        // An empty string would split into one empty name, so it is skipped.
        if(!savedUsers.isEmpty()) {
            String[] userList = savedUsers.split(";");
            for (int i = 0; i < userList.length; i++) {
                users.add(userList[i]);
            }
        }
        isPublic = tag.func_74767_n("ffefcs:cspub");
        clientSyncFlag = tag.func_74767_n("ffefcs:csflag");
        // When the key is absent, the previous onlineUsers value is kept.
        if(tag.func_74764_b("ffefcs:onlul")) {
            onlineUsers = tag.func_74779_i("ffefcs:onlul");
        }
        super.func_145839_a(tag);
    }

    public NBTTagCompound func_189515_b(NBTTagCompound tag)
    {
        tag = super.func_189515_b(tag);
        tag.func_74778_a("ffefcs:csowner",owner);
        // Names are joined with ';' and split on ';' when read back, so a name containing ';'
        // comes back as two entries.
        tag.func_74778_a("ffefcs:csusers", StringUtils.join(users, ";"));
        tag.func_74757_a("ffefcs:cspub",isPublic);
        tag.func_74757_a("ffefcs:csflag",clientSyncFlag);
        // Joins the server instance's func_71213_z list with ';', which the read side stores in
        // onlineUsers.
        tag.func_74778_a("ffefcs:onlul",StringUtils.join(FMLCommonHandler.instance().getMinecraftServerInstance().func_71213_z(), ";"));
        return tag;
    }

    public boolean canOperate(EntityPlayer player)
    {
        boolean r = isPublic || owner.isEmpty();
        if( !r )
        {
            if (player.func_70005_c_().equals(owner)) r = true;
            else
            {
                if (users.indexOf(player.func_70005_c_()) > -1) r = true;
            }
        }
        return r;
    }

    public boolean canOpenGUI(EntityPlayer player)
    {
        return owner.isEmpty() || owner.equals(player.func_70005_c_());
    }

    public String getOwner()
    {
        return owner;
    }

    final public ArrayList<String> getUserList() { return users; }

    public Boolean getPublicity()
    {
        return isPublic;
    }

    public Boolean getSyncMode()
    {
        return clientSyncFlag;
    }

    public String getOnlineUsers()
    {
        return onlineUsers;
    }


    public void setOwner(String newOwner)
    {
        if (!owner.equals(newOwner)) {
            // On the client, the owner changes locally and the packet carries an empty member
            // string.
            if (FMLCommonHandler.instance().getEffectiveSide().isClient()) {
                owner = newOwner;
                if (FMLCommonHandler.instance().getEffectiveSide().isClient())
                    sendUpdateToServer("");
            }
            else
            {
                // The server treats this marker as a request to remove the owner, which also makes
                // the controller public again.
                if(newOwner.equals("---DELETE---")) {
                    owner = "";
                    isPublic = true;
                }
                else owner = newOwner;
                syncClient();
            }
        }
    }

    public void setMember(String newMember)
    {
        if(!newMember.isEmpty())
        {
            if (FMLCommonHandler.instance().getEffectiveSide().isClient())
            {
                // The client forwards the raw string, markers included, for the server to
                // interpret.
                sendUpdateToServer(newMember);
            }
            else
            {
                // This marker empties the whole member list.
                if(newMember.equals("---CLEARALL---")) {
                    users.clear();
                }
                else {
                    String name = newMember;
                    // a leading '\u00a4' marks a member to be removed
                    if (newMember.charAt(0) == '\u00a4') {
                        name = newMember.substring(1);
                        if (!users.remove(name))
                            logLine("setMember: unable to remove [" + name + "] : " + StringUtils.join(users, ';'));
                    }
                    else {
                        // A name is added only if it is absent, so the list holds no duplicates.
                        if (users.indexOf(name) == -1) users.add(name);
                    }
                }
                syncClient();
            }
        }
    }

    public void setPublic( Boolean newPublic )
    {
        if( isPublic != newPublic) {
            isPublic = newPublic;
            // The client applies the new flag locally before sending it, so the packet carries the
            // new value.
            if (FMLCommonHandler.instance().getEffectiveSide().isClient())
            {
                sendUpdateToServer("");
            }
            else
            {
                syncClient();
            }
        }
    }


    private void sendUpdateToServer( String newMember )
    {
        clientSyncFlag = false;
        // The packet carries the position, the current owner, the member string and the public
        // flag.
        nvlforcefields.channel.sendToServer(NVLPacketHandler.createFFCSPacket(field_174879_c, owner, newMember, isPublic));
    }
}
