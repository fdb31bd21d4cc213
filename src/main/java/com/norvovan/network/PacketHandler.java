/*
 * Creates the mod's single network channel and gives each packet class a numeric id. The ids come
 * purely from the order of the register calls. Both ends must therefore run the same register with
 * the same sequence, before any packet is sent.
 */
package com.norvovan.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {
    // 客户端与服务端的版本号要保持一致
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both acceptance checks compare the remote version string to PROTOCOL_VERSION with exact
     * string equality, so "1" only accepts "1".
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("oregenerator", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        // Ids are assigned by position: AddOrePacket gets 0, UpdateOrePacket 1, and so on up to
        // UpdateProbabilityPacket at 7. Inserting a line in the middle shifts every later id, so
        // add new packets at the end.
        int id = 0;
        INSTANCE.registerMessage(id++, AddOrePacket.class, AddOrePacket::encode, AddOrePacket::decode, AddOrePacket::handle);
        INSTANCE.registerMessage(id++, UpdateOrePacket.class, UpdateOrePacket::encode, UpdateOrePacket::decode, UpdateOrePacket::handle);
        INSTANCE.registerMessage(id++, SyncConfigPacket.class, SyncConfigPacket::encode, SyncConfigPacket::decode, SyncConfigPacket::handle);
        INSTANCE.registerMessage(id++, ForceModePacket.class, ForceModePacket::encode, ForceModePacket::decode, ForceModePacket::handle);
        INSTANCE.registerMessage(id++, ForceModeSyncPacket.class, ForceModeSyncPacket::encode, ForceModeSyncPacket::decode, ForceModeSyncPacket::handle);
        INSTANCE.registerMessage(id++, RequestReloadPacket.class, RequestReloadPacket::encode, RequestReloadPacket::decode, RequestReloadPacket::handle);
        INSTANCE.registerMessage(id++, UpdateOreOrderPacket.class, UpdateOreOrderPacket::encode, UpdateOreOrderPacket::decode, UpdateOreOrderPacket::handle);
        INSTANCE.registerMessage(id++, UpdateProbabilityPacket.class, UpdateProbabilityPacket::encode, UpdateProbabilityPacket::decode, UpdateProbabilityPacket::handle);
    }
}
