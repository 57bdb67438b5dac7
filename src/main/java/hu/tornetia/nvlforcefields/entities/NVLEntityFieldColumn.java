/*
 * Runs a force-field column that pairs with other columns in six directions and fills the blocks
 * between them with a field block. When a controller registers a column, that column becomes
 * master (mode 2). It scans each allowed direction for the first spacer (mode 1) across
 * replaceable blocks, records it as a peer, calls setOnlineRemote on it so both ends hold the
 * link, and places the field if the gap is entirely replaceable. Peer links sit in a six-entry
 * array indexed by direction, and turnOff and destroyEndpoint undo them. After an NBT load on the
 * server, the next tick relocates peers by UID, and the first server tick with an empty UID
 * generates one.
 */
package hu.tornetia.nvlforcefields.entities;

import hu.tornetia.nvlforcefields.blocks.NVLBlockFieldColumn;
import hu.tornetia.nvlforcefields.common.NVLTileEntityInventory;
import hu.tornetia.nvlforcefields.common.dataclasses.NVLCoordinates;
import hu.tornetia.nvlforcefields.common.dataclasses.NVLEnumOnlineStates;
import hu.tornetia.nvlforcefields.common.dataclasses.NVLPeerProperties;
import hu.tornetia.nvlforcefields.registries.NVLBlockRegistry;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class NVLEntityFieldColumn extends NVLTileEntityInventory implements ITickable {
    public static final PropertyEnum<EnumDyeColor> COLOR = PropertyEnum.func_177709_a("fieldcolor", EnumDyeColor.class);
    public static final PropertyEnum<NVLEnumOnlineStates> ONLINESTATE = PropertyEnum.func_177709_a("onlinestate", NVLEnumOnlineStates.class);
    public static final Block FORCEFIELDBLOCK1 = NVLBlockRegistry.NVLFFBlock; // default forcefield block
    public static final Block FORCEFIELDBLOCK2 = NVLBlockRegistry.NVLFFBlockSolid;
    /**
     * Sets the default scan range, which lets scanDirection look up to one block past this length.
     */
    public static final int DEFAULTFIELDLENGTH = 20;

    /**
     * Holds one entry per direction 0-5, and a distance above 0 marks that direction as linked.
     */
    protected NVLPeerProperties[] peers;
    /**
     * Holds the controller's position relative to this column, and a distance above 0 makes
     * hasController true.
     */
    protected NVLPeerProperties myController;
    protected boolean online=false;
    private boolean initialized = false;
    private String uid;
    public IBlockState fieldBlock;
    /**
     * A value of -1 means fieldBlock is used as given, while 0 or more is applied as the COLOR dye
     * index.
     */
    protected int fieldMeta = 0;
    protected int maxFieldLength = DEFAULTFIELDLENGTH;
    protected int mymode = 1; // 1 = spacer, 2 = master, 3 = peripheral

    /**
     * Holds one character per direction, and only '1' lets turnOn scan and build on that side.
     */
    protected String allowField = "111111";
    /**
     * Set after an NBT load on the server and cleared by the next update tick once validatePeers
     * has run.
     */
    private Boolean needValidation = false;

    public NVLEntityFieldColumn() {
        uid = "";
        peers = new NVLPeerProperties[6];
        myController = new NVLPeerProperties();
        fieldBlock = FORCEFIELDBLOCK1.func_176223_P();
        for (int i = 0; i<6; i++) {
            peers[i]=new NVLPeerProperties();
        }
        // Gives this column an empty inventory, and the six peers are created up front so no entry
        // is ever null.
        this.Inv = new ItemStack[0];
    }

    public int getMode() {
        return mymode;
    }

    public boolean getOnline() {
        return online;
    }

    public String getUID() {
      return uid;
    }

    /**
     * Safely removes controller connections and the master column's peer connections.
     */
    public void destroyEndpoint() {
        if (mymode == 2) { //mode == 2 -> master
            turnOff();
        };
        for (int i=0; i<6; i++) {
            if (peers[i].getDistance()>0) {
                NVLEntityFieldColumn column = getColumnEntity(peers[i].getSide(),peers[i].getDistance());
                if (column != null) {
                    (column).disconnectEndpoint(this);
                }
            }
        }
    }

    /**
     * Setup master field column and enable field.
     */
    public void registerController(NVLEntityFieldColumn controller, int newFieldLength, String newAllowance, IBlockState newField, int newFieldMeta) {
        // Stores where controller lies relative to this column, which makes hasController true.
        myController.readRelativeInfo(this, controller);
        mymode = 2;
        maxFieldLength=newFieldLength;
        allowField=newAllowance;
        fieldMeta=newFieldMeta;
        // A negative meta keeps newField unchanged, while any other value sets COLOR to that dye
        // index.
        if (fieldMeta>-1) {
            fieldBlock = newField.func_177226_a(COLOR, EnumDyeColor.func_176766_a(newFieldMeta));
        } else {
            fieldBlock = newField;
        }
        // Mode must already be 2 at this point, because turnOn acts only in mode 2 or 3.
        turnOn();
    }


    /**
     * Reset field column
     */
    public void clearController() {
        // Turning off first removes fields while peers are still known, and it also returns a
        // master to mode 1.
        turnOff();
        myController.reset();
    }

    public Boolean hasController() {
        return (myController.getDistance()>0);
    }

    /**
     * Counts the directions whose peer distance is above 0.
     */
    public int getNumberOfEndpoints() {
        int r = 0;
        for (int i=0; i<6; i++) {
            if (peers[i].getDistance()>0) {
                r++;
            }
        }
        return r;
    }

    @Override
    public void func_145839_a(NBTTagCompound tags) {

        for (int i=0; i<6; i++) {
            peers[i].readFromNBT(tags, "ffefc:p"+i);
        }
        myController.readFromNBT(tags, "ffefc:myc");
        mymode=tags.func_74762_e("ffefc:mode");
        online=tags.func_74767_n("ffefc:onl");
        initialized=tags.func_74767_n("ffefc:ini");
        allowField=tags.func_74779_i("ffefc:af");
        // A missing or malformed allowance string falls back to allowing all six directions.
        if (allowField.length()!=6) allowField="111111";
        fieldMeta = tags.func_74762_e("ffefc:fm");
        if (fieldMeta>-1) {
            // Rebuilds the field block from its saved registry name, reapplying COLOR only when
            // the saved meta is 0 or more.
            fieldBlock= Block.func_149684_b(tags.func_74779_i("ffefc:fb")).func_176223_P().func_177226_a(COLOR, EnumDyeColor.func_176766_a(fieldMeta));
        } else {
            fieldBlock= Block.func_149684_b(tags.func_74779_i("ffefc:fb")).func_176223_P();
        }

        uid =tags.func_74779_i("ffefc:uid");


        super.func_145839_a(tags);
        // Peer validation is not done while reading. It is flagged here and left to the next
        // server tick.
        if ((FMLCommonHandler.instance().getEffectiveSide().isServer())) {
            needValidation=true;
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tags) {
        tags = super.func_189515_b(tags);
        tags.func_74778_a("ffefc:uid", uid);
        tags.func_74768_a("ffefc:fm", fieldMeta);
        // Stores the field block as its registry name string, which the read method resolves back
        // at load time.
        ResourceLocation location = Block.field_149771_c.func_177774_c(fieldBlock.func_177230_c());
        String name = location.toString();
        tags.func_74778_a("ffefc:fb", name);
        tags.func_74778_a("ffefc:af", allowField);
        tags.func_74757_a("ffefc:ini", initialized);
        tags.func_74757_a("ffefc:onl", online);
        tags.func_74768_a("ffefc:mode", mymode);
        for (int i=0; i<6; i++) {
            peers[i].writeToNBT(tags, "ffefc:p"+i);
        }
        myController.writeToNBT(tags, "ffefc:myc");
        return tags;
    }

    /**
     * Only runs while online. Entries 0 and 1 are kept as they are, while each linked entry 2-5 is
     * searched for at the same distance in directions 2-5 by UID. For example, a peer saved at
     * index 3 with distance 5 but found at direction 4 is moved to index 4 with its side set to 4.
     * Peers that cannot be found are dropped with a log line.
     */
    protected void validatePeers() {
        if (online) {
            NVLPeerProperties[] newPeers = new NVLPeerProperties[6];
            for (int i=0; i<6; i++) {newPeers[i]=new NVLPeerProperties(); }
            newPeers[0].copyFromPeerProps(peers[0]);
            newPeers[1].copyFromPeerProps(peers[1]);
            for (int i = 2; i<peers.length; i++ ) {
                if (peers[i].getDistance()>0) {
                    int newSide = findPeer(peers[i].getUID(), peers[i].getDistance());
                    if (newSide>-1) {
                        newPeers[newSide].copyFromPeerProps(peers[i]);
                        newPeers[newSide].setSide(newSide);
                    } else  {
                        logLine("validatePeers: could not find peer:" + peers[i].getUID() );
                    }
                }
            }
            peers=newPeers;
            syncClient();
        }
    }

    protected int findPeer(String UID, int Distance) {
        int r=-1;
        // Returns the first direction from 2-5 whose column at that distance has the given UID, or
        // -1 if none matches.
        for (int i = 2; i<6 && r==-1;i++) {
            NVLEntityFieldColumn column =getColumnEntity(i, Distance);
            if (column != null && (column.getUID()).equals(UID) ) {
                r=i;
            }
        }
        return r;
    }

    public void setOnlineRemote(NVLEntityFieldColumn emitter, boolean onoff) {
        // Builds the emitter's position relative to this column, so its side picks the array slot
        // to set or reset.
        NVLPeerProperties peer = new NVLPeerProperties(this, emitter);
        if (onoff) {
            peers[peer.getSide()]=peer;
            peers[peer.getSide()].setOnline(onoff);
        } else {
            peers[peer.getSide()].reset();
        }
        syncClient();
        // Recomputes online from every peer, so a column stays online while any one peer link is
        // still on.
        evaluateOnline();
    }

    /**
     * Evaluate if the peer should be online, depending on sides
     */
    private void evaluateOnline() {
        Boolean r=false;
        for (int i = 0; i < 6 && !r; i++) {
            if (peers[i].isOnline()) {
                r = true;
            };
        };

        online=r;
        setMeta();
    }

    public boolean isOnline() {
        return online;
    }

    public void disconnectEndpoint(NVLEntityFieldColumn emitter) {
        NVLPeerProperties peer = new NVLPeerProperties(this, emitter);
        // Clears the side only when the stored peer there has the emitter's UID, so a different
        // column on that side stays linked. The controller is notified either way.
        if ((peer.getUID()).equals(peers[peer.getSide()].getUID())) {
            processField(peer.getSide(), false);
            peers[peer.getSide()].reset();
        }
        if (hasController()) {
            NVLEntityFieldColumn column = getColumnEntity(myController.getSide(), myController.getDistance());
            if (column != null) {
                ((NVLEntityFieldController)column).endpointDisconnected();
            }
        }

    }

    public void turnOn() {
        // Acts only for mode 2 or 3 while offline. Online is set before scanning, and each side
        // allowed by allowField is scanned and then built.
        if ((mymode == 2 || mymode == 3) && !online) {
            online = true;
            for (int i = 0; i < 6; i++) {
                if (allowField.charAt(i) == '1') {
                    scanDirection(i);
                    processField(i, true);
                }
            }
            setMeta();
            syncClient();
        }
    }

    /**
     * Resets the side and searches only when no column entity sits directly adjacent. It walks
     * distances 1 to maxFieldLength+1, stopping at the first spacer entity and continuing through
     * other column blocks and through replaceable blocks. With the default of 20, a spacer found
     * at distance 21 spans 20 field blocks.
     */
    protected void scanDirection(int direction) {
        peers[direction].reset();
        NVLEntityFieldColumn column = getColumnEntity(direction, 1);
        if (column == null) { //Spacer logic
            boolean searching = true;
            for (int distance = 1; distance <= maxFieldLength + 1 && searching; distance++) {
                NVLCoordinates coords = new NVLCoordinates(this);
                coords.applyDistance(direction,distance);
                Block blockStash = func_145831_w().func_180495_p(coords.getBlockPos()).func_177230_c();
                if (blockStash instanceof NVLBlockFieldColumn) { //Found FieldColumn? could be master or spacer
                    column = getColumnEntity(direction, distance);
                    if (column != null) {
                        if (column.getMode() == 1) { //Found spacer
                                peers[direction].readRelativeInfo(this, column);
                                column.setOnlineRemote(this, true);
                                searching = false;
                        }
                    }
                } else {
                    searching = NVLBlockRegistry.REPLACEABLES.contains(blockStash);
                }
            }
        }
    }

    public void turnOff() {
        // Unbuilds and unlinks each linked side. A master then drops back to spacer mode 1, while
        // mode 3 is kept.
        if ((mymode == 2 || mymode == 3) && online) {
            for (int i = 0; i < 6; i++) {
                if (peers[i].getDistance()>0) {
                    processField(i, false);
                    disconnectPeer(peers[i]);
                }
            }
            online = false;
            if (mymode == 2) {
                mymode=1;
            }
            setMeta();
            syncClient();
        }
    }

    /**
     * The entry is reset only when the remote column still exists, and it first tells that column
     * to drop the link.
     */
    protected void disconnectPeer(NVLPeerProperties peer) {
        if (peer.getDistance()>0) {
            NVLEntityFieldColumn column = getColumnEntity(peer.getSide(), peer.getDistance());
            if (column != null) {
                column.setOnlineRemote(this, false);
                peer.reset();
            };
        }
    }

    /**
     * Building requires scanField to pass, while removal is always attempted.
     */
    private void processField(int side, boolean online) {
        if (online) {
            if (scanField(side)) {
                createField(side, true);
            };
        } else {
            createField(side, false);
        }
    }

    /**
     * Passes only when the peer reports isOkForField and every block strictly between the two
     * columns is replaceable. A peer at distance 1 has no gap, so it passes at once.
     */
    private boolean scanField(int side) {
        boolean r = false;
        if (peers[side].isOkForField()) {
            r=true;
            Block b = null;
            for (int i = 1; i < peers[side].getDistance() && r; i++) {
                NVLCoordinates coords = new NVLCoordinates(this);
                coords.applyDistance(side,i);
                b = func_145831_w().func_180495_p(coords.getBlockPos()).func_177230_c();
                r=NVLBlockRegistry.REPLACEABLES.contains(b);
            }
        } else {
            r=false;
        }
        return r;
    }

    /**
     * Covers positions 1 to distance-1, recomputing the coordinates from the tile entity each
     * time. Removal touches only blocks of fieldBlock's type, and placement writes fieldBlock
     * unconditionally, so callers check the gap first.
     */
    private void createField(int side, boolean onoff) {
        NVLCoordinates coords = new NVLCoordinates(this);
        for (int i = 1; i < peers[side].getDistance(); i++) {
            coords.getCoordsFromTileEntity(this);
            coords.applyDistance(side,i);
            if (!onoff) {
                if (func_145831_w().func_180495_p(coords.getBlockPos()).func_177230_c().equals(fieldBlock.func_177230_c())) {
                    func_145831_w().func_175698_g(coords.getBlockPos());
                    func_145831_w().func_175685_c(coords.getBlockPos(), Blocks.field_150350_a);
                    // When a cleared spot reads as Blocks.field_150355_j, it is replaced with
                    // Blocks.field_150358_i's default state. Placement applies the same swap to
                    // the block below each field block.
                    if (func_145831_w().func_180495_p(coords.getBlockPos()).func_177230_c().equals(Blocks.field_150355_j)){
                        field_145850_b.func_175656_a(coords.getBlockPos(), Blocks.field_150358_i.func_176223_P());
                    }
                }
            } else {
                func_145831_w().func_180501_a(coords.getBlockPos(), fieldBlock, 3);
                if (func_145831_w().func_180495_p(coords.getBlockPos().func_177982_a(0,-1,0)).func_177230_c().equals(Blocks.field_150355_j)){
                    field_145850_b.func_175656_a(coords.getBlockPos().func_177982_a(0,-1,0), Blocks.field_150358_i.func_176223_P());
                }
            }
            // On the server, sends a block update for each field position, passing this column's
            // own state.
            if ((net.minecraftforge.fml.common.FMLCommonHandler.instance().getEffectiveSide().isServer())) {
                IBlockState state = func_145831_w().func_180495_p(this.func_174877_v());
                field_145850_b.func_184138_a(coords.getBlockPos(), state, state, 3);
            }
        }
    }


    /**
     * Does nothing when both the block type and meta are unchanged. Otherwise it stores the new,
     * optionally colored, state and, if online, repaints all six sides.
     */
    public void setField(IBlockState state, int meta) {
        if (!(state.func_177230_c().equals(fieldBlock.func_177230_c())&& meta==fieldMeta)) {
            IBlockState old = fieldBlock;
            if (meta > -1) {
                fieldBlock = state.func_177226_a(COLOR, EnumDyeColor.func_176766_a(meta));
            } else {
                fieldBlock = state;
            }
            fieldMeta = meta;
            if (online) {
                for (int i = 0; i < 6; i++) {
                    repaintField(i,old);
                }
            }
        }
    }

    /**
     * Replaces only positions that still hold the old block type, so foreign blocks in the gap are
     * left alone.
     */
    private void repaintField(int side, IBlockState old) {
        if (peers[side].getDistance()>0) {
            NVLCoordinates coords = new NVLCoordinates(this);
            for (int i = 1; i < peers[side].getDistance(); i++) {
                coords.getCoordsFromTileEntity(this);
                coords.applyDistance(side,i);
                if (field_145850_b.func_180495_p(coords.getBlockPos()).func_177230_c().equals(old.func_177230_c())) {
                    func_145831_w().func_180501_a(coords.getBlockPos(), fieldBlock, 3);
                }
            }
        }
    }

    private void setMeta() {
        // Stores this column's online flag in its own block state.
        IBlockState state = func_145831_w().func_180495_p(field_174879_c).func_177226_a(ONLINESTATE, NVLEnumOnlineStates.getByBoolean(online));
        func_145831_w().func_180501_a(field_174879_c, state, 3);
    }

    /**
     * On the server, re-sends this column's unchanged block state so clients receive the updated
     * tile data.
     */
    protected void syncClient() {
        if ((net.minecraftforge.fml.common.FMLCommonHandler.instance().getEffectiveSide().isServer())) {
            IBlockState state = func_145831_w().func_180495_p(field_174879_c);
            func_145831_w().func_184138_a(field_174879_c, state, state, 3);
        }
    }

    /**
     * Returns null when this column's coordinates are invalid or when no column entity sits at the
     * target.
     */
    protected NVLEntityFieldColumn getColumnEntity(int direction, int distance) {
        NVLEntityFieldColumn r = null;
            NVLCoordinates coords = new NVLCoordinates(this);
            if (coords.isValid()) {
                coords.applyDistance(direction, distance);
                TileEntity tileEntity = field_145850_b.func_175625_s(coords.getBlockPos());
                if (tileEntity instanceof NVLEntityFieldColumn) {
                    r=(NVLEntityFieldColumn) tileEntity;
                }
            }
        return r;
    }

    @Override
    public void func_73660_a() {
        if ((net.minecraftforge.fml.common.FMLCommonHandler.instance().getEffectiveSide().isServer())) {
            if (!initialized && uid.isEmpty()) {
                uid=generateUID("EFC");
                initialized = true;
                syncClient();
            }
            if (needValidation) {
                validatePeers();
                needValidation=false;
            }
        }
    }

     /**
      * Appends a random number from 0 to 999999 in hex to the prefix. For example, 255 gives
      * "EFCff".
      */
     private String  generateUID(String prefix) {
            Random r = new Random();
            return prefix + Integer.toString(r.nextInt(1000000), 16);
    }



}
