/*
 * Block entity for a quarry that, while enabled on the server and with a replaceable block above
 * it, walks a width×height×depth box using a single scanIndex. It moves the first eligible block
 * it finds onto the position directly above itself and puts the default state of Blocks.f_50016_
 * in its place. The box lies below the quarry or, when pointedForwards is set, behind its facing.
 * At most width*height*16 positions are checked per tick, and at most one block moves. On the
 * client, sendSetSettingsPacket sends a ModifyQuarrySettings message; setSetting applies a
 * setting, wraps sizes into 1..max, restarts the scan and flags the change. Settings and scan
 * position are saved and included in the update tag.
 */
package co.elberio.quickquarry.blockentities;

import co.elberio.quickquarry.QuickQuarry;
import co.elberio.quickquarry.blocks.QuarryBlock;
import co.elberio.quickquarry.menu.QuickQuarryMenu;
import co.elberio.quickquarry.message.ModifyQuarrySettings;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.Nameable;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class QuarryBlockEntity extends BlockEntity implements MenuProvider, Nameable {
    @Nullable
    private Component name;
    /**
     * Box sizes start at the block's maximums; setSetting keeps each of them within 1..max.
     */
    public int height = 1;
    public int width = 1;
    public int depth = 1;

    /**
     * False digs downward starting from the block below; true digs horizontally, away from the
     * facing.
     */
    public boolean pointedForwards = false;

    /**
     * After a move, true advances through the box, while false restarts at 0 so the earliest
     * positions are taken first.
     */
    public boolean isRoundRobin = false;

    public boolean enabled = false;

    /**
     * Linear position in the box, decoded by posFromIndex and wrapped in tick.
     */
    public int scanIndex = 0;

    public QuarryBlockEntity(BlockPos pos, BlockState state) {
        super(QuickQuarry.QUARRY_BLOCK_ENTITY.get(), pos, state);
        // The constructor assumes the state's block is a QuarryBlock and copies its maximums.
        depth = ((QuarryBlock) state.m_60734_()).maxDepth;
        height = ((QuarryBlock) state.m_60734_()).maxHeight;
        width = ((QuarryBlock) state.m_60734_()).maxWidth;
    }

    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new QuickQuarryMenu(pContainerId, pPlayerInventory,
                ContainerLevelAccess.m_39289_(f_58857_, f_58858_), this);
    }

    @Override
    public Component m_7755_() {
        return name;
    }

    public Component getDefaultName() {
        return this.f_58857_.m_8055_(this.f_58858_).m_60734_().m_49954_();
    }

    public Component m_5446_() {
        return this.name != null ? this.name : this.getDefaultName();
    }

    public static <T extends BlockEntity> void tick(Level level, BlockPos pos, BlockState state, T e) {
        if (e instanceof QuarryBlockEntity)
            ((QuarryBlockEntity) e).tick();
    }

    /**
     * Right varies fastest, then up, then deep. Example with width 3 and height 2: index 7 gives
     * right 7%3=1, up 7/3%2=0 and deep 7/6=1.
     */
    private BlockPos posFromIndex() {
        int right = scanIndex % this.width;
        int up = scanIndex / this.width % this.height;
        int deep = scanIndex / (this.width * this.height);

        Vec3i rightDirection = m_58900_().m_61143_(QuarryBlock.FACING).m_122428_().m_122436_();
        // In downward mode, "up" runs opposite the facing and "deep" goes down; in forward mode,
        // "up" is world up and "deep" runs opposite the facing.
        Vec3i upDirection = pointedForwards ? new Vec3i(0, 1, 0)
                : m_58900_().m_61143_(QuarryBlock.FACING).m_122424_().m_122436_();
        Vec3i deepDirection = pointedForwards ? m_58900_().m_61143_(QuarryBlock.FACING).m_122424_().m_122436_()
                : new Vec3i(0, -1, 0);

        BlockPos origin = f_58858_;

        // The origin is one step from the quarry in the deep direction, so the quarry never scans
        // its own position.
        if (pointedForwards) {
            origin = origin.m_121955_(m_58900_().m_61143_(QuarryBlock.FACING).m_122424_()
                    .m_122436_());
        } else {
            origin = origin.m_121955_(new Vec3i(0, -1, 0));
        }

        return origin
                .m_121955_(rightDirection.m_142393_(right))
                .m_121955_(upDirection.m_142393_(up))
                .m_121955_(deepDirection.m_142393_(deep));
    }

    private boolean blockHasTag(BlockState block, TagKey<Block> tag) {
        return block.m_204343_().toList().contains(tag);
    }

    /**
     * Tiers: 0 when m_60834_ is false, 5 when the block lacks BlockTags.f_144282_, otherwise 1, 2
     * or 3 from the first tier tag that matches in this order, and 0 if none match.
     */
    private int blockHarvestLevel(BlockState block) {
        if (!block.m_60834_())
            return 0;
        else if (!blockHasTag(block, BlockTags.f_144282_))
            return 5;
        else if (blockHasTag(block, BlockTags.f_144286_))
            return 1;
        else if (blockHasTag(block, BlockTags.f_144285_))
            return 2;
        else if (blockHasTag(block, BlockTags.f_144284_))
            return 3;
        return 0;
    }

    public void tick() {
        if (f_58857_.f_46443_)
            return;
        if (!enabled)
            return;
        // If the block above is occupied, don't dig
        if (!f_58857_.m_8055_(f_58858_.m_7494_()).m_247087_())
            return;

        // Bounds the work done per tick: a 5×5 box checks at most 400 positions.
        var maxVoidScan = width * height * 16;
        var quarryBlock = (QuarryBlock) m_58900_().m_60734_();

        for (int i = 0; i < maxVoidScan; i++) {
            // Wraps before decoding, which also catches an index left beyond the current box.
            if (scanIndex >= width * height * depth)
                scanIndex = 0;
            var scanPos = posFromIndex();

            // Positions for which m_46859_ holds are skipped without inspecting the state.
            if (f_58857_.m_46859_(scanPos)) {
                scanIndex++;
                continue;
            }

            var block = f_58857_.m_8055_(scanPos);

            // Replaceable blocks, fluids, unbreakable blocks and blocks with a block entity are
            // skipped, so containers and bedrock are never moved.
            if (block.m_247087_() || !block.m_60819_().m_76178_() || block.m_60800_(f_58857_, scanPos) < 0)
                scanIndex++;
            else if (blockHarvestLevel(block) > quarryBlock.maxHarvestLevel) {
                scanIndex++;
                continue;
            } else if (f_58857_.m_7702_(scanPos) != null) {
                scanIndex++;
            } else {
                // The block is placed on top before its old spot is cleared, and the return limits
                // each tick to one move.
                f_58857_.m_46597_(f_58858_.m_7494_(), block);
                f_58857_.m_46597_(scanPos, Blocks.f_50016_.m_49966_());

                if (isRoundRobin)
                    scanIndex++;
                else
                    scanIndex = 0;
                return;
            }
        }

    }

    @Override
    public void m_183515_(CompoundTag pTag) {
        // The same keys are used by m_5995_, m_142466_ and handleUpdateTag.
        super.m_183515_(pTag);

        if (this.name != null) {
            pTag.m_128359_("CustomName", Component.Serializer.m_130703_(this.name));
        }
        pTag.m_128405_("Height", height);
        pTag.m_128405_("Width", width);
        pTag.m_128405_("Depth", depth);
        pTag.m_128379_("PointedForwards", pointedForwards);
        pTag.m_128379_("IsRoundRobin", isRoundRobin);
        pTag.m_128405_("ScanIndex", scanIndex);
        pTag.m_128379_("Enabled", enabled);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        if (pTag.m_128425_("CustomName", 8)) {
            this.name = Component.Serializer.m_130701_(pTag.m_128461_("CustomName"));
        }
        // Keys missing from the tag read as 0 or false.
        this.height = pTag.m_128451_("Height");

        this.width = pTag.m_128451_("Width");

        this.depth = pTag.m_128451_("Depth");
        this.pointedForwards = pTag.m_128471_("PointedForwards");
        this.isRoundRobin = pTag.m_128471_("IsRoundRobin");
        this.scanIndex = pTag.m_128451_("ScanIndex");
        this.enabled = pTag.m_128471_("Enabled");
    }

    @Override
    public CompoundTag m_5995_() {
        // Writes the same fields as the save method, so the client copy gets the settings and scan
        // position.
        CompoundTag compound = super.m_5995_();

        if (this.name != null) {
            compound.m_128359_("CustomName", Component.Serializer.m_130703_(this.name));
        }
        compound.m_128405_("Height", height);
        compound.m_128405_("Width", width);
        compound.m_128405_("Depth", depth);
        compound.m_128379_("PointedForwards", pointedForwards);
        compound.m_128379_("IsRoundRobin", isRoundRobin);
        compound.m_128405_("ScanIndex", scanIndex);
        compound.m_128379_("Enabled", enabled);
        return compound;
    }

    /**
     * Creates the packet that syncs this block entity
     * to the client
     */
    @Override
    @Nullable
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * Applies the update tag received on the client
     */
    @Override
    public void handleUpdateTag(CompoundTag pTag) {
        // Reads the same fields as m_142466_, after the base handling.
        super.handleUpdateTag(pTag);
        if (pTag.m_128425_("CustomName", 8)) {
            this.name = Component.Serializer.m_130701_(pTag.m_128461_("CustomName"));
        }
        this.height = pTag.m_128451_("Height");

        this.width = pTag.m_128451_("Width");

        this.depth = pTag.m_128451_("Depth");

        this.pointedForwards = pTag.m_128471_("PointedForwards");
        this.isRoundRobin = pTag.m_128471_("IsRoundRobin");
        this.scanIndex = pTag.m_128451_("ScanIndex");
        this.enabled = pTag.m_128471_("Enabled");
    }

    /**
     * Client side: packages the setting, its value and this position and sends them to the server.
     */
    public void sendSetSettingsPacket(ModifyQuarrySettings.Setting setting, int value) {
        ModifyQuarrySettings msg = new ModifyQuarrySettings();
        msg.setting = setting;
        msg.value = value;
        msg.pos = this.f_58858_;

        QuickQuarry.CHANNEL.sendToServer(msg);
    }

    public void setSetting(ModifyQuarrySettings.Setting setting, int value) {
        var block = (QuarryBlock) m_58900_().m_60734_();

        switch (setting) {
            case HEIGHT:
                // Example with maxHeight 8: a value of 0 becomes 8 and a value of 9 becomes 1, so
                // stepping past either end wraps.
                this.height = value;
                // Cycle at 0
                if (this.height < 1)
                    this.height = block.maxHeight;
                // If over the max, reset to 1
                if (this.height > block.maxHeight)
                    this.height = 1;
                break;
            case WIDTH:
                this.width = value;
                // Cycle at 0
                if (this.width < 1)
                    this.width = block.maxWidth;
                // If over the max, reset to 1
                if (this.width > block.maxWidth)
                    this.width = 1;
                break;
            case DEPTH:
                this.depth = value;
                // Cycle at 0
                if (this.depth < 1)
                    this.depth = block.maxDepth;
                // If over the max, reset to 1
                if (this.depth > block.maxDepth)
                    this.depth = 1;
                break;
            case POINTED_FORWARDS:
                // Boolean settings treat any nonzero value as true.
                this.pointedForwards = value != 0;
                break;
            case IS_ROUND_ROBIN:
                this.isRoundRobin = value != 0;
                break;
            case ENABLED:
                this.enabled = value != 0;
                break;
            default:
                break;
        }

        // The m_7260_ call passes the current state as both old and new. The scan then restarts so
        // that a changed box begins at index 0.
        f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 2);
        this.scanIndex = 0;

        m_6596_();
    }
}
