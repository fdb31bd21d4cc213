package com.norvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.GameHost;

import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void theGameLoadsTheModFromItsModsToml() throws Exception {
        TestGame.start(4);
        assertEquals(10, TestGame.ore("minecraft:coal_ore").get("weight").getAsInt(), "config written at server start");
        // the O key is registered, and the client got the list when the player logged in
        assertEquals("block.minecraft.coal_ore  10  Overworld  ...  [x] Enabled  1", TestGame.openScreen().get(3));
        // Level 4 from start is enough for the reload command.
        assertEquals("Ore config reloaded", GameHost.command("/oregen reload").get(0));
    }
}
