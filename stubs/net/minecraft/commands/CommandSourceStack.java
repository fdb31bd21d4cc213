// Stand-in for Minecraft 1.20.1, written from the mod's calls.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

/** Who runs a command, with its operator level; keeps and prints what the command answers. */
public class CommandSourceStack {
    public final List<String> messages = new ArrayList<>();
    private final int permissionLevel;

    public CommandSourceStack(int permissionLevel) { this.permissionLevel = permissionLevel; }

    public boolean m_6761_(int level) { return permissionLevel >= level; }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        String text = message.get().getString();
        messages.add(text);
        System.out.println(text);
    }
}
