// Stand-in for Forge (not its code): the loader's mod list and game folder.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class FMLLoader {
    private static LoadingModList loadingModList = new LoadingModList(List.of());

    public static LoadingModList getLoadingModList() {
        return loadingModList;
    }

    public static void setLoadingModList(LoadingModList list) {
        loadingModList = list;
    }

    /** The game folder: the working directory. */
    public static Path getGamePath() {
        return Paths.get(".");
    }
}
