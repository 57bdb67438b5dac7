package hu.tornetia.nvlforcefields.forge;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LoadTest {
    @BeforeEach
    void start() {
        ConsoleGame.newWorld();
    }

    @Test
    void tabListsTheModsBlocksAndItems() {
        String out = ConsoleGame.run("tab");
        assertTrue(out.contains("nvlforcefields:nvl_block_ffcolumn"), out);
    }
}
