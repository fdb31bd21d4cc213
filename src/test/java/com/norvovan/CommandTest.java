/*
 * Checks both commands from start to finish. /brushmining toggle flips force mode, the O-key
 * screen shows the change, and lava then makes only ores. /oregen reload picks up a block newly
 * added to forge:ores, with default values, and syncs it to the client.
 */
package com.norvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.GameHost;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommandTest {
    @BeforeAll
    static void start() throws Exception {
        TestGame.start(4);
    }

    @Test
    void brushminingToggleFlipsForceModeAndTheClientFollows() {
        assertEquals(List.of("Force ore mode: ON"), GameHost.command("/brushmining toggle"));
        assertTrue(TestGame.openScreen().get(0).startsWith("[x] Force ore mode"));
        // With force mode on, each of 50 overworld lava-water meetings at y 10 must place a block
        // whose path ends in _ore.
        for (int i = 0; i < 50; i++) assertTrue(GameHost.lava("minecraft:overworld", 10).m_135815_().endsWith("_ore"));
        assertEquals(List.of("Force ore mode: OFF"), GameHost.command("/brushmining toggle"));
        assertTrue(TestGame.openScreen().get(0).startsWith("[ ] Force ore mode"));
    }

    @Test
    void oregenReloadAddsOresNewlyInTheTagAndSyncsTheClient() throws Exception {
        GameHost.tag("mymod:tin_ore");
        TestGame.openScreen();
        assertEquals(List.of(), TestGame.search("tin"));
        assertEquals(List.of("Ore config reloaded"), GameHost.command("/oregen reload"));
        assertEquals(List.of("block.mymod.tin_ore  10  Any  ...  [x] Enabled  1"), TestGame.oreRows());
        assertEquals("any", TestGame.ore("mymod:tin_ore").get("dimension").getAsString());
    }
}
