// Stand-in for Forge's SimpleChannel.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record Message<MSG>(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        void handle(FriendlyByteBuf buf) {
            NetworkEvent.Context context = new NetworkEvent.Context(Minecraft.getInstance().player);
            handler.accept(decoder.apply(buf), () -> context);
        }
    }

    private final ResourceLocation name;
    private final List<Message<?>> messages = new ArrayList<>();
    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <MSG> void registerMessage(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        messages.add(new Message<>(index, type, encoder, decoder, handler));
    }

    /**
     * Encodes the message, then decodes it and runs the handler with the matching index at once in
     * this process; Forge would send the packet over the connection to the server and handle it
     * there.
     */
    @SuppressWarnings("unchecked")
    public <MSG> void sendToServer(MSG message) {
        Message<MSG> sent = (Message<MSG>) messages.stream().filter(m -> m.type() == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No message " + message.getClass() + " on channel " + name));
        FriendlyByteBuf out = new FriendlyByteBuf(Unpooled.buffer());
        out.writeInt(sent.index());
        sent.encoder().accept(message, out);
        FriendlyByteBuf in = new FriendlyByteBuf(Unpooled.wrappedBuffer(out.readableBytes()));
        int index = in.readInt();
        messages.stream().filter(m -> m.index() == index).findFirst().orElseThrow().handle(in);
    }
}
