/*
 * Runs a forcefield controller column that links up to MAXEMITTERS emitter columns along each of
 * six side directions and drives them as one group. turnOn walks each allowed side outward and
 * records the qualifying columns in the emitters table. turnOff, setField and endpointDisconnected
 * use that table to reach the same columns, and validatePeers rebuilds it. The table and the
 * redstone flag are saved to and loaded from the tag. Inv holds two sets of 16 colour items and
 * the redstone toggle item.
 */
package hu.tornetia.nvlforcefields.entities;

import hu.tornetia.nvlforcefields.common.dataclasses.NVLPeerProperties;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.translation.I18n;

public class NVLEntityFieldController extends NVLEntityFieldColumn
{
    protected Boolean canRedstoneControl = false;
    public static final int MAXCOLORS = 16;

    /**
     * Indexed by side (0 to 5), then by distance minus one; turnOff, validatePeers, setField and
     * endpointDisconnected skip any entry whose distance is 0.
     */
    protected NVLPeerProperties[][] emitters;
    private ItemStack redstoneEnabled;
    private ItemStack redstoneDisabled;
    /**
     * Every loop over emitters stops at this value, so it must not exceed the width the table was
     * allocated with in the constructor or in validatePeers.
     */
    protected int MAXEMITTERS = 5;
    /**
     * One character per side index; only sides marked '1' are searched by turnOn.
     */
    protected String allowEmitters = "111111";


    public NVLEntityFieldController()
    {
        // Slots 0 to 31 hold the colour items and slot 32 holds the redstone toggle item.
        Inv = new ItemStack[32+1];
        mymode = 3;
        emitters = new NVLPeerProperties[6][MAXEMITTERS];
        for( int i = 0 ; i < 6 ; i ++) {
            for( int j = 0 ; j < MAXEMITTERS ; j++) {
                emitters[i][j] = new NVLPeerProperties();
            }
        }
        // Needs Inv allocated above, since fillSlots writes slots 0 to 32.
        fillSlots();
    }

    public void fillSlots()
    {
        for( int i = 0 ; i < MAXCOLORS ; i ++ )
        {
            // Metadata runs backwards against the slot index: slot 0 gets 15 and slot 15 gets 0,
            // and slot 16+i repeats the value of slot i.
            Inv[i] = new ItemStack(Blocks.field_150397_co, 1, MAXCOLORS - i - 1);
            Inv[i].func_151001_c(I18n.func_74838_a("FieldColors." + i));
            Inv[MAXCOLORS+i] = new ItemStack(Blocks.field_150397_co, 1, MAXCOLORS - i - 1);
            Inv[MAXCOLORS+i].func_151001_c(I18n.func_74838_a("FieldColors.Solid." + i));
        }
        redstoneEnabled = new ItemStack(Items.field_151137_ax, 1);
        redstoneEnabled.func_151001_c(I18n.func_74838_a("RedstoneEnabled"));
        redstoneDisabled = new ItemStack(Blocks.field_150430_aB, 1);
        redstoneDisabled.func_151001_c(I18n.func_74838_a("RedstoneDisabled"));
        // Slot 32 shows which of the two toggle items matches the current flag.
        Inv[MAXCOLORS*2+0] = canRedstoneControl ? redstoneEnabled : redstoneDisabled;
    }

    public void toggleRedcontrol()
    {
        // The field is shut down before the mode flips, so it is not left running under the
        // previous setting.
        if( online) turnOff();
        canRedstoneControl = !canRedstoneControl;
        Inv[MAXCOLORS*2+0] = canRedstoneControl ? redstoneEnabled : redstoneDisabled;
    }

    public boolean canRedstoneOperate()
    {
        return canRedstoneControl;
    }

    public boolean canOperate(EntityPlayer player)
    {
        return true;
    }

    public boolean canOpenGUI(EntityPlayer player)
    {
        return true;
    }

    public void retestRedstone()
    {
        if( canRedstoneControl)
        {
            // Any value above zero from func_175687_A at field_174879_c counts as powered; the
            // field is switched only when that differs from online.
            Boolean powered = func_145831_w().func_175687_A(field_174879_c) > 0;
            if( powered != online ) if(powered) turnOn(); else turnOff();
        }
    }

    @Override
    public int func_70302_i_() {
        return 0;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag)
    {
        // Emitter entries and the flag are read before the superclass reads its own part of the
        // same tag.
        for( int i = 0 ; i < 6 ; i++)
        {
            for( int j = 0 ; j < MAXEMITTERS ; j++)
            {
                // Keys join side and slot digits, e.g. side 2, slot 3 gives "ffefco:ed23"; each
                // index stays a single digit while MAXEMITTERS is at most 10.
                emitters[i][j].readFromNBT(tag, "ffefco:ed" + i + j);
            }
        }
        canRedstoneControl = tag.func_74767_n("ffefco:crc");
        super.func_145839_a(tag);
    }

    public NBTTagCompound func_189515_b(NBTTagCompound tag)
    {
        // The superclass writes first, and the emitter keys are added to the tag it returns.
        tag = super.func_189515_b(tag);
        for( int i = 0 ; i < 6 ; i++)
        {
            for( int j = 0 ; j < MAXEMITTERS ; j++)
            {
                emitters[i][j].writeToNBT(tag, "ffefco:ed" + i + j);
            }
        }
        tag.func_74757_a("ffefco:crc", canRedstoneControl);
        return tag;
    }

    public void turnOn()
    {
        if( !online )
        {
            // The superclass switch-on runs before any emitter is registered.
            super.turnOn();
            for (int i = 0; i < 6; i++)
            {
                if( allowEmitters.charAt(i) == '1')
                {
                    // Marks the first break in the chain. For example, if columns at distances 1
                    // and 2 qualify but distance 3 does not, slots 0 and 1 are recorded and slots
                    // 2 to 4 are reset.
                    Boolean end = false;
                    for (int j = 0; j < MAXEMITTERS; j++)
                    {
                        if (!end)
                        {
                            NVLEntityFieldColumn c = getColumnEntity(i, j + 1);
                            if ((c != null) && (c.getMode() == 1) && (!c.getOnline()))
                            {
                                emitters[i][j].readRelativeInfo(this, c);
                                // Each linked column takes this controller's maximum length,
                                // allowed directions and field block.
                                c.registerController(this, maxFieldLength, allowField, fieldBlock, fieldMeta);
                            }
                            else
                            {
                                end = true;
                            }
                        }
                        if (end)
                        {
                            emitters[i][j].reset();
                        }
                    }
                }
            }
        }
    }

    public void turnOff()
    {
        if(online)
        {
            for( int i = 0 ; i < 6 ; i++)
            {
                for (int j = 0; j < MAXEMITTERS; j++)
                {
                    if( emitters[i][j].getDistance() > 0)
                    {
                        // Finds the column again through its recorded distance, so only columns
                        // linked by turnOn or validatePeers are cleared.
                        NVLEntityFieldColumn c = getColumnEntity(i,emitters[i][j].getDistance());
                        if(c != null) c.clearController();
                    }
                }
            }
            // The superclass turn-off runs only after every linked column has dropped this
            // controller.
            super.turnOff();
        }
    }

    protected void validatePeers()
    {
        if( online )
        {
            // Built from scratch so that entries which cannot be placed again are simply left out.
            NVLPeerProperties[][] newEmitters = new NVLPeerProperties[6][MAXEMITTERS];
            for (int i = 0; i < 6; i++)
            {
                for (int j = 0; j < MAXEMITTERS; j++)
                {
                    newEmitters[i][j] = new NVLPeerProperties();
                }
            }
            for( int i = 0 ; i < 6 ; i++)
            {
                for (int j = 0; j < MAXEMITTERS; j++)
                {
                    if( emitters[i][j].getDistance() > 0)
                    {
                        // Sides 0 and 1 keep their slots without a lookup.
                        if( i < 2)
                            newEmitters[i][j].copyFromPeerProps(emitters[i][j]);
                        else
                        {
                            // Other sides are looked up by UID and distance, and any match moves
                            // to the side index returned, with its side field updated.
                            int newSide = findPeer(emitters[i][j].getUID(), emitters[i][j].getDistance());
                            if (newSide > -1 )
                            {
                                newEmitters[newSide][j].copyFromPeerProps(emitters[i][j]);
                                newEmitters[newSide][j].setSide(newSide);
                            }
                            else
                            {
                                // An unmatched entry is logged and left out of the new table.
                                logLine("validateEmitters: could not find emitter:" + emitters[i][j].getUID());
                            }
                        }
                    }
                }
            }
            emitters = newEmitters;
            syncClient();
        }
        // The superclass check runs whether or not the field is online.
        super.validatePeers();
    }

    public void setField(IBlockState state,int meta)
    {
        // Nothing is propagated when both the block and the metadata are unchanged.
        if( !state.func_177230_c().equals(fieldBlock.func_177230_c()) || (fieldMeta != meta ) )
        {
            for( int i = 0 ; i < 6 ;i++)
            {
                for( int j = 0 ; j < MAXEMITTERS; j++)
                {
                    if( emitters[i][j].getDistance() > 0 )
                    {
                        NVLEntityFieldColumn c = getColumnEntity(i,j+1);
                        if( c != null ) c.setField(state,meta);
                    }
                }
            }
            super.setField(state,meta);
        }
    }

    public void destroyEndpoint()
    {
        // Linked columns are released before the superclass tears this endpoint down.
        turnOff();
        super.destroyEndpoint();
    }

    public void disconnectEndpoint(NVLEntityFieldColumn endpoint)
    {
        super.disconnectEndpoint(endpoint);
        // The endpoint count is checked only after the superclass has disconnected the endpoint.
        endpointDisconnected();
    }

    public void endpointDisconnected()
    {
        if( online )
        {
            // Counts own endpoints first, then adds those of linked columns and stops at the first
            // nonzero total; the field turns off only if every count is 0.
            int endpoints = getNumberOfEndpoints();
            if( endpoints == 0) {
                for( int i = 0 ; (i < 6) && (endpoints == 0) ; i++ ) {
                    for( int j = 0 ; (j < MAXEMITTERS) && (endpoints == 0) ; j++)
                    {
                        if( emitters[i][j].getDistance() > 0)
                        {
                            NVLEntityFieldColumn c = getColumnEntity(i, j + 1);
                            if(c != null) endpoints += c.getNumberOfEndpoints();
                        }
                    }
                }
            }
            if( endpoints == 0) turnOff();
        }
    }

}
