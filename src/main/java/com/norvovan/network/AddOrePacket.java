/*
 * Carries an ore id, a weight, a dimension id and a deepslate flag. Encode and decode must keep
 * the same field order. Handle runs on the receiver's work queue, adds the ore through OreManager,
 * then sends a SyncConfigPacket to every client.
 */
package com.norvovan.network;

import com.norvovan.core.OreManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class AddOrePacket {
    private final String oreId; // 矿石的 ID (RegistryName)
    private final int weight;   // 设置的权重
    private final String dimensionId; // 目标维度 (如 "overworld")
    private final boolean isDeepslate; // 是否为深层变种

    // 构造函数：创建发送包的时候用这个
    public AddOrePacket(String oreId, int weight, String dimensionId, boolean isDeep) {
        this.oreId = oreId;
        this.weight = weight;
        this.dimensionId = dimensionId;
        this.isDeepslate = isDeep;
    }

    // 编码 (Encode)：将数据写入 ByteBuf (发送方操作)
    public static void encode(AddOrePacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.oreId);
        buf.writeInt(msg.weight);
        buf.m_130070_(msg.dimensionId);
        buf.writeBoolean(msg.isDeepslate);
    }

    // 解码 (Decode)：从 ByteBuf 读取数据 (接收方操作)
    public static AddOrePacket decode(FriendlyByteBuf buf) {
        // Reads the fields in the order encode wrote them (string, int, string, boolean), with
        // each string capped at 32767.
        return new AddOrePacket(
                buf.m_130136_(32767),
                buf.readInt(),
                buf.m_130136_(32767),
                buf.readBoolean()
        );
    }

    // 处理逻辑 (Handle)：接收方业务逻辑
    public static void handle(AddOrePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // 确保在服务器主线程执行
        ctx.get().enqueueWork(() -> {
            // Only a non-null sender failing m_20310_(2) ends the work; a null sender goes on to
            // add the ore.
            ServerPlayer player = ctx.get().getSender();
            // 权限检查：只有 OP 可以添加矿石
            if (player != null && !player.m_20310_(2)) return;

            ResourceLocation id = ResourceLocation.m_135820_(msg.oreId);
            // When m_135820_ returns null, the ore is neither added nor synced.
            if (id != null) {
                // 调用 OreManager 添加矿石
                OreManager.addCustomOre(id, msg.weight, msg.dimensionId, msg.isDeepslate);
                PacketHandler.INSTANCE.send(PacketDistributor.ALL.noArg(), new SyncConfigPacket());
            }
        });
        // Marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
