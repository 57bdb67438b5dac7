// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: a stack of items.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private Component hoverName;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() {
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int newCount) {
        count = newCount;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack s = new ItemStack(item, count);
        s.hoverName = hoverName;
        return s;
    }

    public ItemStack m_41714_(Component name) {
        hoverName = name;
        return this;
    }

    public Component m_41786_() {
        return hoverName != null ? hoverName : m_41720_().m_7626_(this);
    }

    /** The hover text: the name, then what the item adds. */
    public List<Component> m_41651_(Player player, TooltipFlag flag) {
        // The flag is only passed on to the item; the game also styles the name and, with advanced
        // tooltips, adds lines such as the item id.
        List<Component> lines = new ArrayList<>();
        lines.add(m_41786_());
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }

    public CompoundTag m_41739_(CompoundTag tag) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        // Only id and Count are written, unlike the game, which also saves the custom name set by
        // m_41714_; a stack read back through m_41712_ has no name.
        tag.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        tag.m_128344_("Count", (byte) count);
        return tag;
    }

    /** A stack from its tag; an id no registry holds gives the empty stack. */
    public static ItemStack m_41712_(CompoundTag tag) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.m_128461_("id")));
        return item == null ? f_41583_ : new ItemStack(item, tag.m_128445_("Count"));
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
