/*
 * Declares a client-only key mapping for opening the ore configuration screen and subscribes to
 * Forge key input events for the "oregenerator" mod. On each key event it checks the mapping
 * through m_90859_ and, when that returns true, passes a new OreConfigScreen to m_91152_.
 */
package com.norvovan.core;

import com.mojang.blaze3d.platform.InputConstants;
import com.norvovan.gui.OreConfigScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "oregenerator")
public class KeyBindings {
    public static final String KEY_CATEGORY = "key.category.oregenerator";
    public static final String KEY_OPEN_GUI = "key.oregenerator.open_gui";
    /**
     * One shared static keyboard mapping that defaults to GLFW's O key, with its name and controls
     * category given by the two translation keys above.
     */
    public static final KeyMapping openGuiKey = new KeyMapping(KEY_OPEN_GUI, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_O, KEY_CATEGORY);

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        if (openGuiKey.m_90859_()) {
            Minecraft.m_91087_().m_91152_(new OreConfigScreen(null));
        }
    }
}
