/*
 * Drives the ore config screen that the O key opens, using clicks, keys and typing at fixed screen
 * positions. Each edit is checked by reading the config file the server saves. Rows list ores by
 * order number, with name, weight, dimension and an enabled toggle. All tests share one game, so
 * edits carry over. Only the add test is pinned to run last; the rest run in JUnit's default
 * order.
 */
package com.norvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvovan.core.events.ModFluidEvents;
import com.norvovan.network.PacketHandler;
import com.norvovan.network.UpdateOreOrderPacket;

import host.GameHost;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.lwjgl.glfw.GLFW;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class OreConfigScreenTest {
    @BeforeAll
    static void start() throws Exception {
        TestGame.start(4);
    }

    private static String dimension(String id) throws Exception {
        return TestGame.ore(id).get("dimension").getAsString();
    }

    private static int weight(String id) throws Exception {
        return TestGame.ore(id).get("weight").getAsInt();
    }

    @Test
    void theOKeyOpensTheOreListInOrder() {
        assertEquals(List.of(
                "[ ] Force ore mode  Chance  10  Reload",
                "[ ] Deep separation  Add",
                "Ores",
                "block.minecraft.coal_ore  10  Overworld  ...  [x] Enabled  1",
                "block.minecraft.deepslate_coa...  10  Overworld  ...  [x] Enabled  2",
                "block.minecraft.iron_ore  10  Overworld  ...  [x] Enabled  3",
                "block.minecraft.deepslate_iro...  10  Overworld  ...  [x] Enabled  4"), TestGame.openScreen());
        assertEquals(List.of("block.minecraft.iron_ore  10  Overworld  ...  [x] Enabled  3",
                "block.minecraft.deepslate_iro...  10  Overworld  ...  [x] Enabled  4"), TestGame.search("iron"));
    }

    @Test
    void editingAnOreSavesItOnTheServerAndShowsItBack() throws Exception {
        TestGame.openScreen();
        // Search also matches order numbers, so 5 leaves only diamond_ore, in the first row at y
        // 85.
        TestGame.search("5");
        // Point 210,85 is the first row's weight field; two backspaces clear the default 10 before
        // 42 is typed.
        GameHost.click(210, 85);
        GameHost.key(GLFW.GLFW_KEY_BACKSPACE);
        GameHost.key(GLFW.GLFW_KEY_BACKSPACE);
        GameHost.type("42");
        GameHost.key(GLFW.GLFW_KEY_ENTER);
        assertEquals(42, weight("minecraft:diamond_ore"));
        GameHost.click(210, 85);
        GameHost.key(GLFW.GLFW_KEY_BACKSPACE);
        // One backspace turns 42 into 4.
        GameHost.click(100, 200);
        assertEquals(4, weight("minecraft:diamond_ore"), "a click elsewhere sends it too");
        // Point 395,85 is the enabled toggle: turning it off saves weight 0, and turning it back
        // on saves 10, not the earlier 4.
        GameHost.click(395, 85);
        assertEquals(0, weight("minecraft:diamond_ore"));
        assertEquals("block.minecraft.diamond_ore  0  Overworld  ...  [ ] Enabled  5", TestGame.oreRows().get(0));
        GameHost.click(395, 85);
        assertEquals(10, weight("minecraft:diamond_ore"));
        // Point 370,85 opens the dimension picker, where the click at 100,100 is expected to
        // choose The End.
        GameHost.click(370, 85);
        assertEquals(List.of("Select Dimension", "Any", "Overworld", "The Nether", "The End", "gui.back"), GameHost.screen());
        GameHost.click(100, 100);
        assertEquals("minecraft:the_end", dimension("minecraft:diamond_ore"));
        assertEquals("block.minecraft.diamond_ore  10  The End  ...  [x] Enabled  5", TestGame.oreRows().get(0));
        TestGame.search("diamond");
        GameHost.click(210, 85);
        GameHost.key(GLFW.GLFW_KEY_BACKSPACE);
        // One backspace turns 10 into 1, which is sent when the second row's weight field,
        // deepslate diamond ore at y 125, is clicked.
        GameHost.click(210, 125);
        assertEquals(1, weight("minecraft:diamond_ore"), "a click on another row's weight sends the first");
        GameHost.click(210, 125); // the list came back from the server: the rows are new
        GameHost.key(GLFW.GLFW_KEY_BACKSPACE);
        // Backspace and then 7 turn 10 into 17.
        GameHost.type("7");
        GameHost.key(GLFW.GLFW_KEY_ESCAPE);
        assertEquals(17, weight("minecraft:deepslate_diamond_ore"), "Escape sends the weight being typed");
        TestGame.openScreen();
        TestGame.search("diamond");
        GameHost.click(210, 125);
        // The field holds 17, so typing 2 makes 172, and the server keeps 100.
        GameHost.type("2");
        GameHost.click(370, 125);
        GameHost.click(213, 215);
        assertEquals(100, weight("minecraft:deepslate_diamond_ore"), "so does going to the dimension screen");
    }

    @Test
    void theScreenSetsForceModeDeepSeparationAndAClampedProbability() throws Exception {
        TestGame.openScreen();
        // Point 15,15 is the force-mode checkbox and 15,40 the deep-separation one; each click
        // sends the new state.
        GameHost.click(15, 15);
        assertTrue(ModFluidEvents.forceOre);
        GameHost.click(15, 15);
        assertFalse(ModFluidEvents.forceOre);
        GameHost.click(15, 40);
        assertTrue(TestGame.config().get("deepSeparation").getAsBoolean());
        GameHost.click(15, 40);
        assertFalse(TestGame.config().get("deepSeparation").getAsBoolean());
        // Point 270,15 is the chance field, in percent: 95 is saved as 0.9 and 5 as 0.1, the
        // clamped bounds.
        GameHost.click(270, 15);
        GameHost.key(GLFW.GLFW_KEY_BACKSPACE);
        GameHost.key(GLFW.GLFW_KEY_BACKSPACE);
        GameHost.type("95");
        assertEquals(0.9f, TestGame.config().get("oreGenProbability").getAsFloat());
        GameHost.key(GLFW.GLFW_KEY_BACKSPACE);
        GameHost.key(GLFW.GLFW_KEY_BACKSPACE);
        GameHost.type("5");
        assertEquals(0.1f, TestGame.config().get("oreGenProbability").getAsFloat());
    }

    @Test
    @Order(Integer.MAX_VALUE) // last: new ores come first in the list and renumber it
    void theReloadButtonAndTheAddButtonBringInNewOres() throws Exception {
        GameHost.tag("mymod:tin_ore");
        TestGame.openScreen();
        // Point 350,15 is the Reload button, which brings in mymod:tin_ore, tagged just before.
        GameHost.click(350, 15);
        assertEquals(List.of("block.mymod.tin_ore  10  Any  ...  [x] Enabled  1"), TestGame.search("tin"));
        TestGame.search("minecraft:stone");
        // Point 340,45 is the Add button. It adds a block that matches the search text, with
        // weight 10 and dimension any, so cobble is enough for cobblestone.
        GameHost.click(340, 45);
        assertEquals("any", dimension("minecraft:stone"));
        TestGame.search("cobble");
        GameHost.click(340, 45);
        assertEquals(10, weight("minecraft:cobblestone"));
        int ores = TestGame.config().getAsJsonObject("ores").size();
        TestGame.search("zzz");
        GameHost.click(340, 45);
        assertEquals(ores, TestGame.config().getAsJsonObject("ores").size(), "a name that matches no block adds nothing");
    }

    @Test
    void anUpdateOreOrderPacketMovesAnOre() throws Exception {
        // Order 0 puts nether gold ore ahead of coal, at index 3 after the three header lines;
        // order 8 puts it back last.
        PacketHandler.INSTANCE.sendToServer(new UpdateOreOrderPacket("minecraft:nether_gold_ore", 0));
        assertEquals(0, TestGame.ore("minecraft:nether_gold_ore").get("order").getAsInt());
        assertTrue(TestGame.openScreen().get(3).startsWith("block.minecraft.nether_gold_o...  10  The Nether"));
        PacketHandler.INSTANCE.sendToServer(new UpdateOreOrderPacket("minecraft:nether_gold_ore", 8));
    }

    @Test
    void searchTakesOrderNumbersAndScrollingStopsAtBothEnds() {
        TestGame.openScreen();
        GameHost.scroll(-2); // rows scrolled up under the search field don't take its click
        assertEquals(List.of("block.minecraft.nether_quartz...  10  The Nether  ...  [x] Enabled  7"), TestGame.search("7"));
        TestGame.search("");
        // Scrolling far past either end stops at the last or first row, and one more step changes
        // nothing.
        GameHost.scroll(-100);
        List<String> bottom = TestGame.oreRows();
        GameHost.scroll(-1);
        assertEquals(bottom, TestGame.oreRows());
        assertTrue(bottom.get(bottom.size() - 1).endsWith("Enabled  8"));
        GameHost.scroll(100);
        GameHost.scroll(1);
        assertTrue(TestGame.oreRows().get(0).endsWith("Enabled  1"));
    }
}
