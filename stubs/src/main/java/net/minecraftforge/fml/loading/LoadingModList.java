// Stand-in for Forge (not its code): the mods read from mods.toml, in load order.
package net.minecraftforge.fml.loading;

import java.util.List;

import net.minecraftforge.fml.loading.moddiscovery.ModInfo;

public class LoadingModList {
    private final List<ModInfo> mods;

    public LoadingModList(List<ModInfo> mods) {
        this.mods = mods;
    }

    public List<ModInfo> getMods() {
        return mods;
    }
}
