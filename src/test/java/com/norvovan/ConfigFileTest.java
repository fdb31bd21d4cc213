/*
 * Checks the ore config file across two server starts. The first start scans forge:ores and writes
 * each block with a dimension and a deepslate flag taken from its id. A later start reads an
 * edited file back: it normalises dimension names, drops blocks that are not registered, keeps
 * weights, and clamps the generation probability to 0.1 through 0.9.
 */
package com.norvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import host.GameHost;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigFileTest {
    /**
     * Holds the ores object from the first start; the second test rewrites the file but reads its
     * first count from this field.
     */
    private static JsonObject scanned;

    @BeforeAll
    static void firstStart() throws Exception {
        TestGame.start(4, "minecraft:end_ore", "twilightforest:ironwood_ore", "mymod:nether_ruby_ore",
                "mymod:end_crystal_ore", "mymod:overworld_tin_ore", "mymod:tin_ore", "mymod:deepslate_tin_ore");
        scanned = TestGame.config().getAsJsonObject("ores");
    }

    private static void assertScanned(String id, String dimension, boolean deepslate) {
        JsonObject ore = scanned.getAsJsonObject(id);
        assertEquals(dimension, ore.get("dimension").getAsString(), id);
        assertEquals(deepslate, ore.get("deepslate").getAsBoolean(), id);
    }

    @Test
    void aScannedOreGetsItsDimensionAndDeepslateFlagFromItsId() {
        assertScanned("minecraft:nether_gold_ore", "minecraft:the_nether", false);
        assertScanned("minecraft:end_ore", "minecraft:the_end", false);
        assertScanned("minecraft:deepslate_iron_ore", "minecraft:overworld", true);
        assertScanned("twilightforest:ironwood_ore", "twilightforest:twilight_forest", false);
        assertScanned("mymod:nether_ruby_ore", "minecraft:the_nether", false);
        assertScanned("mymod:end_crystal_ore", "minecraft:the_end", false);
        assertScanned("mymod:overworld_tin_ore", "minecraft:overworld", false);
        // Neither tin id names a dimension, so both get any; the deepslate prefix sets only the
        // flag.
        assertScanned("mymod:tin_ore", "any", false);
        assertScanned("mymod:deepslate_tin_ore", "any", true);
    }

    @Test
    void aLaterStartLoadsTheFileMendingOldDimensionsUnknownBlocksAndTheProbability() throws Exception {
        // boot tags 8 vanilla ores and start adds 7 more, which makes 15.
        assertEquals(15, scanned.size(), "first start: every block in forge:ores");
        // The file has dimension names in display case or upper case, an unregistered block, and a
        // probability below the allowed range.
        Files.writeString(TestGame.CONFIG, """
                {"deepSeparation": true, "oreGenProbability": 0.05, "ores": {
                  "minecraft:coal_ore": {"weight": 5, "dimension": "Overworld", "deepslate": false, "order": 4},
                  "minecraft:nether_gold_ore": {"weight": 7, "dimension": "NETHER", "deepslate": false, "order": 2},
                  "minecraft:iron_ore": {"weight": 3, "dimension": "End", "deepslate": false, "order": 3},
                  "mymod:tin_ore": {"weight": 1, "dimension": "ANY", "deepslate": false, "order": 1},
                  "oldmod:gone_ore": {"weight": 9, "dimension": "Overworld", "deepslate": false, "order": 5}}}
                """);
        GameHost.startServer();
        JsonObject config = TestGame.config();
        JsonObject ores = config.getAsJsonObject("ores");
        // The 0.05 in the file is raised to the lower bound, 0.1, and saved again.
        assertEquals(0.1f, config.get("oreGenProbability").getAsFloat());
        assertTrue(config.get("deepSeparation").getAsBoolean());
        assertFalse(ores.has("oldmod:gone_ore"));
        // The file's 5 entries lose the unregistered one, which leaves 4; the other tagged ores
        // are not re-added on start.
        assertEquals(4, ores.size(), "blocks added to forge:ores wait for a reload");
        assertEquals("minecraft:overworld", ores.getAsJsonObject("minecraft:coal_ore").get("dimension").getAsString());
        assertEquals("minecraft:the_nether", ores.getAsJsonObject("minecraft:nether_gold_ore").get("dimension").getAsString());
        assertEquals("minecraft:the_end", ores.getAsJsonObject("minecraft:iron_ore").get("dimension").getAsString());
        assertEquals("any", ores.getAsJsonObject("mymod:tin_ore").get("dimension").getAsString());
        assertEquals(5, ores.getAsJsonObject("minecraft:coal_ore").get("weight").getAsInt());

        // Replacing the text 0.1 makes the saved probability 0.95, above the range, and the next
        // start lowers it to 0.9.
        Files.writeString(TestGame.CONFIG, Files.readString(TestGame.CONFIG).replace("0.1", "0.95"));
        GameHost.startServer();
        assertEquals(0.9f, TestGame.config().get("oreGenProbability").getAsFloat());
    }
}
