/*
 * Logs the player in at permission level 1 and checks that nothing a non-operator does changes
 * state. Clicks and keys at the config screen's edit points leave the screen unchanged. Each
 * server-bound packet has no effect, and both commands are refused. The config file is saved right
 * after start and compared as text afterwards.
 */
package com.norvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.norvovan.core.events.ModFluidEvents;
import com.norvovan.network.AddOrePacket;
import com.norvovan.network.ForceModePacket;
import com.norvovan.network.ForceModeSyncPacket;
import com.norvovan.network.PacketHandler;
import com.norvovan.network.RequestReloadPacket;
import com.norvovan.network.UpdateOreOrderPacket;
import com.norvovan.network.UpdateOrePacket;
import com.norvovan.network.UpdateProbabilityPacket;

import host.GameHost;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class PermissionTest {
    private static String savedConfig;

    @BeforeAll
    static void start() throws Exception {
        // Level 1, where the other tests log in at 4.
        TestGame.start(1);
        // Tin is tagged after start and so is missing from the file; a reload that went through
        // would change the file.
        GameHost.tag("mymod:tin_ore");
        savedConfig = Files.readString(TestGame.CONFIG);
    }

    @Test
    void aNonOperatorsScreenIsReadOnly() throws Exception {
        List<String> shown = TestGame.openScreen();
        GameHost.click(15, 15);
        GameHost.click(15, 40);
        GameHost.click(350, 15);
        GameHost.click(395, 85);
        GameHost.click(210, 85);
        GameHost.key(GLFW.GLFW_KEY_BACKSPACE);
        GameHost.type("5");
        GameHost.click(270, 15);
        GameHost.type("5");
        GameHost.click(370, 85);
        assertEquals(shown, GameHost.screen());
        assertEquals(savedConfig, Files.readString(TestGame.CONFIG));
    }

    @Test
    void aNonOperatorsPacketsAndCommandsChangeNothing() throws Exception {
        PacketHandler.INSTANCE.sendToServer(new UpdateOrePacket("minecraft:coal_ore", 50, "any"));
        PacketHandler.INSTANCE.sendToServer(new AddOrePacket("minecraft:stone", 10, "any", false));
        PacketHandler.INSTANCE.sendToServer(new UpdateOreOrderPacket("minecraft:coal_ore", 5));
        PacketHandler.INSTANCE.sendToServer(new UpdateProbabilityPacket(0.5f));
        PacketHandler.INSTANCE.sendToServer(new RequestReloadPacket());
        PacketHandler.INSTANCE.sendToServer(new ForceModePacket(true));
        // A client-bound sync packet sent to the server must not switch force mode on either.
        PacketHandler.INSTANCE.sendToServer(new ForceModeSyncPacket(true));
        // GameHost's dispatcher throws IllegalArgumentException when a node's requirement rejects
        // the source, just as it does for an unknown command.
        assertThrows(IllegalArgumentException.class, () -> GameHost.command("/oregen reload"));
        assertThrows(IllegalArgumentException.class, () -> GameHost.command("/brushmining toggle"));
        assertFalse(ModFluidEvents.forceOre);
        assertEquals(savedConfig, Files.readString(TestGame.CONFIG));
    }
}
