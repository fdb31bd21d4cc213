/*
 * Carries one boolean and, on handling, stores it in ModFluidEvents.forceOre, which decides
 * whether the random ore roll is bypassed for later fluid placements.
 */
package com.norvovan.network;

import com.norvovan.core.events.ModFluidEvents;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ForceModeSyncPacket {
    private final boolean enabled;

    public ForceModeSyncPacket(boolean enabled) { this.enabled = enabled; }

    public static void encode(ForceModeSyncPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.enabled);
    }

    public static ForceModeSyncPacket decode(FriendlyByteBuf buf) {
        return new ForceModeSyncPacket(buf.readBoolean());
    }

    public static void handle(ForceModeSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // A non-null sender means a player sent the packet, so it is dropped and the flag keeps
        // its value.
        ctx.get().enqueueWork(() -> {
            // 只接受服务端发来的同步，客户端发来的不算
            if (ctx.get().getSender() != null) return;
            // 直接修改客户端的静态变量
            ModFluidEvents.forceOre = msg.enabled;
        });
        ctx.get().setPacketHandled(true);
    }
}
