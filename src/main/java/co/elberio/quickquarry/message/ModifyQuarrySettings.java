/*
 * Carries one quarry setting change, an int value for a target position, which encode writes and
 * decode reads in the same order: setting ordinal, value, position. handle applies it with
 * setSetting only if three checks pass. The sender's f_36096_ must be a QuickQuarryMenu, its tile
 * must be the same QuarryBlockEntity returned by m_7702_(msg.pos), and inBounds must accept the
 * value.
 */
package co.elberio.quickquarry.message;

import co.elberio.quickquarry.blockentities.QuarryBlockEntity;
import co.elberio.quickquarry.blocks.QuarryBlock;
import co.elberio.quickquarry.menu.QuickQuarryMenu;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class ModifyQuarrySettings {
    public enum Setting {
        HEIGHT, WIDTH, DEPTH, POINTED_FORWARDS, IS_ROUND_ROBIN, ENABLED
    }
    public int value=0;
    public Setting setting=Setting.HEIGHT;
    public BlockPos pos;

    /**
     * setPacketHandled runs at once. The checks and the change run later in the queued work, which
     * drops a packet that has no sender, a null setting from decode, or a null pos.
     */
    public static void handle(ModifyQuarrySettings msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(ctx.get().getSender()==null || msg.setting==null || msg.pos==null)
                return;
            if(!(ctx.get().getSender().f_36096_ instanceof QuickQuarryMenu menu))
                return;
            BlockEntity tile = ctx.get().getSender().m_9236_().m_7702_(msg.pos);
            if(tile instanceof QuarryBlockEntity quarry && menu.tile == quarry && inBounds(msg.setting, msg.value, quarry))
                quarry.setSetting(msg.setting,msg.value);
        });
        ctx.get().setPacketHandled(true);
    }
    /**
     * Only HEIGHT, WIDTH and DEPTH have a range, 1 to the block's max, so with maxWidth 16 a WIDTH
     * of 0 or 17 is refused. Other settings, or a block that is not a QuarryBlock, accept any int.
     */
    private static boolean inBounds(Setting setting, int value, QuarryBlockEntity quarry){
        if(!(quarry.m_58900_().m_60734_() instanceof QuarryBlock block))
            return true;
        switch(setting){
            case HEIGHT: return value >= 1 && value <= block.maxHeight;
            case WIDTH: return value >= 1 && value <= block.maxWidth;
            case DEPTH: return value >= 1 && value <= block.maxDepth;
            default: return true;
        }
    }
    public static void encode(ModifyQuarrySettings msg, FriendlyByteBuf buf){
        buf.writeInt(msg.setting.ordinal());
        buf.writeInt(msg.value);
        buf.m_130064_(msg.pos);
    }
    public static ModifyQuarrySettings decode(FriendlyByteBuf buf){
        ModifyQuarrySettings set = new ModifyQuarrySettings();
        int ordinal = buf.readInt();
        Setting[] settings = Setting.values();
        // An ordinal outside the enum, such as 6 or -1, becomes a null setting, which handle then
        // drops.
        set.setting = (ordinal >= 0 && ordinal < settings.length) ? settings[ordinal] : null;
        set.value=buf.readInt();
        set.pos= buf.m_130135_();
        return set;
    }
}
