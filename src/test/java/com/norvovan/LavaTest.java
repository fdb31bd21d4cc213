/*
 * Posts the fluid event through GameHost to check what lava meeting water places. It should be an
 * ore drawn by weight from those set for the dimension, a deepslate ore below y 0 when deep
 * separation is on, an ore from the any list for a dimension with none, and cobblestone when force
 * mode is off and the chance fails. The helpers change the config by sending client packets to the
 * server, and each test puts its changes back for the others.
 */
package com.norvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvovan.core.events.ModFluidEvents;
import com.norvovan.network.PacketHandler;
import com.norvovan.network.UpdateOrePacket;
import com.norvovan.network.UpdateProbabilityPacket;

import host.GameHost;

import java.util.Set;
import java.util.TreeSet;

import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class LavaTest {
    @BeforeAll
    static void start() throws Exception {
        TestGame.start(4);
    }

    /** What lava meeting water places there, over many tries, in force mode. */
    private static Set<String> placed(String dimension, int y) {
        // The command toggles, so it is sent only when force mode is off; 300 draws make it near
        // certain that each ore with a nonzero weight appears.
        if (!ModFluidEvents.forceOre) GameHost.command("/brushmining toggle");
        Set<String> blocks = new TreeSet<>();
        for (int i = 0; i < 300; i++) blocks.add(GameHost.lava(dimension, y).toString());
        return blocks;
    }

    private static void setOre(String id, int weight, String dimension) {
        PacketHandler.INSTANCE.sendToServer(new UpdateOrePacket(id, weight, dimension));
    }

    /** How many of 500 meetings of lava and water in the nether make an ore. */
    private static int oresOf500() {
        int ores = 0;
        // Anything other than cobblestone counts as an ore.
        for (int i = 0; i < 500; i++) if (!GameHost.lava("minecraft:the_nether", 40).m_135815_().equals("cobblestone")) ores++;
        return ores;
    }

    private static void setDeepslateWeights(int weight) {
        for (String ore : new String[] {"deepslate_coal_ore", "deepslate_iron_ore", "deepslate_diamond_ore"}) {
            setOre("minecraft:" + ore, weight, "minecraft:overworld");
        }
    }

    private static void toggleDeepSeparationOnTheScreen() {
        TestGame.openScreen();
        // Point 15,40 is the deep-separation checkbox; Escape then closes the screen.
        GameHost.click(15, 40);
        GameHost.key(GLFW.GLFW_KEY_ESCAPE);
    }

    @Test
    void lavaMeetingWaterPlacesAWeightedOreOfItsDimension() {
        assertEquals(Set.of("minecraft:nether_gold_ore", "minecraft:nether_quartz_ore"), placed("minecraft:the_nether", 40));
        setOre("minecraft:nether_gold_ore", 0, "minecraft:the_nether");
        assertEquals(Set.of("minecraft:nether_quartz_ore"), placed("minecraft:the_nether", 40), "weight 0: never");
        setOre("minecraft:nether_gold_ore", 10, "minecraft:the_nether");
    }

    @Test
    void theChanceOfAnOreIsTheProbabilityWhenForceModeIsOff() {
        // This call only makes sure force mode is on, so the toggle below reliably turns it off.
        placed("minecraft:the_nether", 40);
        GameHost.command("/brushmining toggle");
        int ores = oresOf500();
        // At probability 0.1, 500 tries expect about 50 ores; the bounds 10 and 120 leave room for
        // chance.
        assertTrue(ores > 10 && ores < 120, "about 10%: " + ores);
        PacketHandler.INSTANCE.sendToServer(new UpdateProbabilityPacket(0.9f));
        ores = oresOf500();
        assertTrue(ores > 400, "about 90%: " + ores);
        // Restores the default probability that the other tests expect.
        PacketHandler.INSTANCE.sendToServer(new UpdateProbabilityPacket(0.1f));
    }

    @Test
    void deepSeparationPicksDeepslateOresBelowZeroInTheOverworld() {
        toggleDeepSeparationOnTheScreen();
        assertEquals(Set.of("minecraft:deepslate_coal_ore", "minecraft:deepslate_iron_ore", "minecraft:deepslate_diamond_ore"),
                placed("minecraft:overworld", -5));
        assertEquals(Set.of("minecraft:coal_ore", "minecraft:iron_ore", "minecraft:diamond_ore"), placed("minecraft:overworld", 5));
        // a layer with no ore falls back to the dimension's whole list
        setDeepslateWeights(0);
        assertEquals(Set.of("minecraft:coal_ore", "minecraft:iron_ore", "minecraft:diamond_ore"), placed("minecraft:overworld", -5));
        setDeepslateWeights(10);
        toggleDeepSeparationOnTheScreen();
    }

    @Test
    void aDimensionWithoutOresUsesAnyAndOtherPlacementsAreLeftAlone() {
        // By default no ore is set for the end or for any, so even in force mode the result stays
        // cobblestone.
        assertEquals(Set.of("minecraft:cobblestone"), placed("minecraft:the_end", 40));
        setOre("minecraft:coal_ore", 10, "any");
        assertEquals(Set.of("minecraft:coal_ore"), placed("minecraft:the_end", 40));
        setOre("minecraft:coal_ore", 10, "minecraft:overworld");
        // Lava that would make stone is replaced too, here by a nether ore. The next two calls
        // check that a non-lava original or a non-stone product is left as it was.
        assertTrue(GameHost.place("minecraft:the_nether", 40, Blocks.f_49991_, Blocks.f_50069_).m_135815_().startsWith("nether_"),
                "lava making stone");
        assertEquals("minecraft:stone", GameHost.place("minecraft:the_nether", 40, Blocks.f_50652_, Blocks.f_50069_).toString(),
                "not lava");
        assertEquals("minecraft:lava", GameHost.place("minecraft:the_nether", 40, Blocks.f_49991_, Blocks.f_49991_).toString(),
                "not stone");
    }
}
