/*
 * A one-slot block entity that, on each server tick, gives the stored tool to a fake player and
 * either stabs living entities in the empty space in front of it or gradually mines the block
 * there. Mining progress grows each tick from the fake player's dig speed divided by hardness and
 * a harvest factor. When progress reaches 1, loot is rolled with the tool, the block is removed
 * and the tool takes one damage. The drops are then inserted into the block entity behind the
 * breaker, and whatever does not fit is spawned at the mined position. Automation can reach the
 * tool slot only from sides off the facing axis, and the tool is saved, synced and spilled when
 * the breaker is destroyed.
 */
package co.elberio.quickquarry.blockentities;

import co.elberio.quickquarry.QuickQuarry;
import co.elberio.quickquarry.blocks.MechanicalBreakerBlock;
import co.elberio.quickquarry.interfaces.WorldlyContainerWrapper;
import co.elberio.quickquarry.menu.MechanicalBreakerMenu;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;

public class MechanicalBreakerBlockEntity extends BaseContainerBlockEntity implements WorldlyContainer {
    /**
     * The single stored tool. It is also the stack the fake player holds each tick, and it is
     * reassigned from that hand after attacks and after damage, so changes made through the hand
     * come back to the slot.
     */
    ItemStack toolSlot = ItemStack.f_41583_;
    /**
     * Shared counter for breakID: each new instance takes the current value and then increments
     * it, so successive instances get consecutive IDs.
     */
    public static int lastBreakID = -557785427;
    /**
     * Identifies this breaker in every m_6801_ call on its target position.
     */
    public int breakID;

    /**
     * Created on the first server tick, because it needs the server level, and reused after that.
     */
    FakePlayer fakePlayer = null;

    /**
     * Fixed profile shared by every breaker, so FakePlayerFactory.get is always asked for the same
     * identity.
     */
    static GameProfile FAKE_PLAYER_PROFILE = new GameProfile(UUID.fromString("2892b99e-2caf-4ff4-93b1-bde471c87fa7"),
            "Mechanical Breaker");

    @Nullable
    private Component name;

    public MechanicalBreakerBlockEntity(BlockPos pos, BlockState state) {
        super(QuickQuarry.MECHANICAL_BREAKER_BLOCK_ENTITY.get(), pos, state);
        breakID = lastBreakID++;
    }

    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new MechanicalBreakerMenu(pContainerId, pPlayerInventory, this);
    }

    @Override
    public Component m_7755_() {
        return name;
    }

    @Override
    public Component m_6820_() {
        // Falls back to the name of the block currently at this position, so it needs the level to
        // be set.
        return this.f_58857_.m_8055_(this.f_58858_).m_60734_().m_49954_();
    }

    @Override
    public Component m_5446_() {
        return this.name != null ? this.name : this.m_6820_();
    }

    /**
     * Ticker entry point that ignores client levels and any block entity that is not a breaker.
     */
    public static <T extends BlockEntity> void tick(Level level, BlockPos pos, BlockState state, T e) {
        if (level.f_46443_)
            return;
        if (e instanceof MechanicalBreakerBlockEntity)
            ((MechanicalBreakerBlockEntity) e).tick();
    }

    public Direction getFacing() {
        return m_58900_().m_61143_(MechanicalBreakerBlock.FACING);
    }

    /**
     * Fraction of the target block mined so far; it breaks at 1 and resets whenever the target is
     * empty, unbreakable or cannot be mined.
     */
    float breakProgress = 0f;
    /**
     * Counts ticks while a tagged tool faces empty space; an attack fires once it reaches the fake
     * player's m_36333_ value.
     */
    float stabProgress = 0f;

    public void tick() {
        if (f_58857_.f_46443_)
            return;

        if (fakePlayer == null)
            fakePlayer = FakePlayerFactory.get((ServerLevel) f_58857_, FAKE_PLAYER_PROFILE);

        var targetPos = f_58858_.m_121955_(getFacing().m_122436_());
        var targetBlock = f_58857_.m_8055_(targetPos);

        // The tool goes into the hand before any branch, so attack timing, dig speed and the
        // correct-tool check all see the current stack.
        fakePlayer.m_21008_(InteractionHand.MAIN_HAND, toolSlot);

        // Handle stabbing
        if (targetBlock.m_60795_()) {
            // Empty target: clear the shown progress and restart breakProgress, so a block placed
            // here later starts from zero.
            f_58857_.m_6801_(breakID, targetPos, -1);
            breakProgress = 0f;

            // Only stacks carrying ItemTags.f_271388_ attack; any other stack resets the stab
            // counter.
            if (toolSlot.m_204131_().toList().contains(ItemTags.f_271388_)) {
                stabProgress += 1f;
                // Example: if m_36333_ returns 12.5, the attack fires on the 13th qualifying tick
                // and the counter restarts.
                if (stabProgress >= fakePlayer.m_36333_()) {
                    stabProgress = 0f;
                    var victims = f_58857_.m_6249_(null, new AABB(targetPos),
                            (e) -> e instanceof LivingEntity);
                    Field attackStrengthTicker = null;

                    try {
                        // If the reflective lookup fails, the field stays null; the set call below
                        // then throws a NullPointerException, which is caught, and the attacks
                        // still run.
                        attackStrengthTicker = LivingEntity.class.getDeclaredField("attackStrengthTicker");
                        attackStrengthTicker.setAccessible(true);
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    }

                    // Prevent applying string modifiers successively
                    var weaponAttributes = toolSlot.m_41638_(EquipmentSlot.MAINHAND);
                    // The tool's main-hand modifiers are added only for this attack round and
                    // removed after the loop.
                    fakePlayer.m_21204_().m_22178_(weaponAttributes);

                    for (var victim : victims) {
                        try {
                            // Resetting the ticker before each victim makes every hit count as
                            // fully charged, not just the first.
                            attackStrengthTicker.set(fakePlayer, 1000);

                        } catch (IllegalAccessException | NullPointerException e) {
                            e.printStackTrace();
                        }

                        fakePlayer.m_5706_(victim);

                    }

                    // Attacking may have changed the held stack, so it is copied back into the
                    // slot.
                    toolSlot = fakePlayer.m_21120_(InteractionHand.MAIN_HAND);
                    fakePlayer.m_21204_().m_22161_(weaponAttributes);
                }
            } else {
                stabProgress = 0f;
            }

            return;
        }

        float hardness = targetBlock.m_60800_(f_58857_, targetPos);
        // Zero or negative hardness is never mined here; progress resets instead.
        if (hardness <= 0) {
            f_58857_.m_6801_(breakID, targetPos, -1);
            breakProgress = 0f;
            return;
        }

        // Divisor on dig speed: 30 with a correct tool and 100 otherwise.
        int harvestFactor = 100;

        if (ForgeHooks.isCorrectToolForDrops(targetBlock, fakePlayer))
            harvestFactor = 30;

        // When m_60834_ holds and no correct tool was found (the factor is still 100), the block
        // is left alone.
        if (targetBlock.m_60834_() && harvestFactor == 100) {
            f_58857_.m_6801_(breakID, targetPos, -1);
            breakProgress = 0f;
            return;
        }

        float speed = fakePlayer.getDigSpeed(targetBlock, targetPos) / hardness / harvestFactor;
        if (speed <= 0) {
            f_58857_.m_6801_(breakID, targetPos, -1);
            breakProgress = 0f;
            return;
        }

        // Example: dig speed 8, hardness 1.5 and a correct tool give 8/1.5/30 ≈ 0.178, times 5 ≈
        // 0.889 per tick, so the block breaks on the second tick.
        breakProgress += speed * 5f;

        if (breakProgress >= 1f) {
            breakProgress = 0f;

            f_58857_.m_6801_(breakID, targetPos, -1);
            // The loot context carries the block centre, its state, its block entity, the fake
            // player and the tool.
            var lootParams = (new LootParams.Builder((ServerLevel) f_58857_))
                    .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(targetPos))
                    .m_287286_(LootContextParams.f_81461_, targetBlock)
                    .m_287289_(LootContextParams.f_81462_, f_58857_.m_7702_(targetPos))
                    .m_287289_(LootContextParams.f_81455_, fakePlayer)
                    .m_287289_(LootContextParams.f_81463_, toolSlot);

            // Drops are rolled before the block is removed, while the block entity is still
            // present for the loot context.
            List<ItemStack> drops = targetBlock.m_287290_(lootParams);

            // The false argument keeps this call from dropping items itself; the drops rolled
            // above are handled below.
            f_58857_.m_46953_(targetPos, false, fakePlayer);

            // Each mined block costs one point of durability; the callback receives the fake
            // player if the tool breaks.
            toolSlot.m_41622_(1, fakePlayer, (player) -> {
                player.m_21190_(InteractionHand.MAIN_HAND);

            });

            toolSlot = fakePlayer.m_21120_(InteractionHand.MAIN_HAND);

            // The output is whatever block entity sits directly behind the breaker, opposite its
            // facing.
            Object targetContainer = f_58857_
                    .m_7702_(f_58858_.m_121955_(getFacing().m_122424_().m_122436_()));

            // Plain containers are wrapped so that the insertion loop works through one sided
            // interface for both kinds.
            if (targetContainer instanceof Container && !(targetContainer instanceof WorldlyContainer)) {
                targetContainer = new WorldlyContainerWrapper((Container) targetContainer);
            }

            if (targetContainer instanceof WorldlyContainer) {
                var container = (WorldlyContainer) targetContainer;
                List<ItemStack> remaining = new ArrayList<>();

                for (var drop : drops) {
                    if (drop.m_41619_())
                        continue;

                    var slotsAccessable = container.m_7071_(getFacing());

                    for (var slot : slotsAccessable) {
                        if (container.m_7155_(slot, drop, getFacing())) {
                            var stack = container.m_8020_(slot);

                            // An empty slot takes the whole remaining drop at once and ends the
                            // search for that drop.
                            if (stack.m_41619_()) {
                                container.m_6836_(slot, drop);
                                drop = ItemStack.f_41583_;
                                break;
                            } else if (stack.m_41613_() < stack.m_41741_()) {
                                if (ItemStack.m_150942_(stack, drop)) {
                                    // Only matching items merge, capped by free space. Example: a
                                    // 60/64 stack and a drop of 10 moves 4, leaving 6 for later
                                    // slots.
                                    var count = Math.min(stack.m_41741_() - stack.m_41613_(), drop.m_41613_());
                                    stack.m_41769_(count);
                                    drop.m_41774_(count);
                                    container.m_6596_();

                                    if (drop.m_41619_())
                                        break;
                                }

                            }
                        }
                    }

                    // Whatever could not be inserted is carried over to be spawned in the world.
                    if (!drop.m_41619_()) {
                        remaining.add(drop);
                    }
                }

                drops = remaining;
            }

            // Runs whether or not a container was found; leftovers appear at the mined block's
            // position.
            for (var drop : drops) {
                if (!drop.m_41619_())
                    Containers.m_18992_(f_58857_, targetPos.m_123341_(), targetPos.m_123342_(),
                            targetPos.m_123343_(), drop);
            }

        } else {
            // Progress is sent as a whole-number stage: 0.45 gives (int) 4.5 = 4.
            f_58857_.m_6801_(breakID, targetPos, (int) (breakProgress * 10));
        }
    }

    @Override
    public void m_6211_() {
        toolSlot = ItemStack.f_41583_;
    }

    @Override
    public int m_6643_() {
        return 1;
    }

    @Override
    public boolean m_7983_() {
        return toolSlot.m_41619_();
    }

    @Override
    public ItemStack m_8020_(int pIndex) {
        // Only index 0 exists; any other index reads as empty.
        return pIndex == 0 ? toolSlot : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int pIndex, int pCount) {
        if (pIndex != 0)
            return ItemStack.f_41583_;
        // Splits up to pCount items off the stored stack, leaving the rest in the slot.
        return toolSlot.m_41620_(pCount);
    }

    @Override
    public ItemStack m_8016_(int pIndex) {
        if (pIndex != 0)
            return ItemStack.f_41583_;
        var removed = toolSlot;
        toolSlot = ItemStack.f_41583_;
        return removed;
    }

    @Override
    public void m_6836_(int pIndex, ItemStack pStack) {
        if (pIndex == 0)
            toolSlot = pStack;
    }

    @Override
    public boolean m_6542_(Player pPlayer) {
        return Container.m_272074_(this, pPlayer);
    }

    @Override
    protected AbstractContainerMenu m_6555_(int pId, Inventory pPlayer) {
        return new MechanicalBreakerMenu(pId, pPlayer, this);
    }

    @Override
    public int[] m_7071_(Direction pSide) {
        // Front and back expose no slots; the four sides off that axis expose slot 0.
        if (pSide.m_122434_() == getFacing().m_122434_())
            return new int[] {};
        return new int[] { 0 };
    }

    @Override
    public boolean m_7155_(int pIndex, ItemStack pItemStack, @Nullable Direction pDirection) {
        if (pIndex != 0)
            return false;
        if (pDirection.m_122434_() == getFacing().m_122434_())
            return false;
        // Insertion accepts only stacks that MechanicalBreakerMenu.IsTool approves.
        return MechanicalBreakerMenu.IsTool(pItemStack);
    }

    @Override
    public boolean m_7157_(int pIndex, ItemStack pStack, Direction pDirection) {
        if (pIndex != 0)
            return false;
        return pDirection.m_122434_() != getFacing().m_122434_();
    }

    @Override
    public void m_183515_(CompoundTag pTag) {
        // Stored as a one-element list through ContainerHelper, matching the layout that m_142466_
        // reads back.
        NonNullList<ItemStack> buffer = NonNullList.m_122780_(1, ItemStack.f_41583_);
        buffer.set(0, this.toolSlot);
        ContainerHelper.m_18973_(pTag, buffer);
        super.m_183515_(pTag);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        NonNullList<ItemStack> buffer = NonNullList.m_122780_(1, ItemStack.f_41583_);
        ContainerHelper.m_18980_(pTag, buffer);
        this.toolSlot = buffer.get(0);
        // A string-typed (type id 8) CustomName entry, if present, replaces name.
        if (pTag.m_128425_("CustomName", 8)) {
            this.name = Component.Serializer.m_130701_(pTag.m_128461_("CustomName"));
        }
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag compound = super.m_5995_();
        // The update tag carries the tool as well, so clients see the stored stack.
        this.m_183515_(compound);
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
    public void handleUpdateTag(CompoundTag tag) {
        // Reuses the load method, so the client applies exactly the fields that were saved.
        m_142466_(tag);
    }

    /**
     * Server only: clears this breaker's progress on its target and spills any stored tool at the
     * breaker's own position.
     */
    public void destroyed() {
        if (f_58857_ != null && !f_58857_.f_46443_) {
            var targetPos = f_58858_.m_121955_(getFacing().m_122436_());
            f_58857_.m_6801_(breakID, targetPos, -1);

            if (!this.toolSlot.m_41619_()) {
                NonNullList<ItemStack> buffer = NonNullList.m_122780_(1, ItemStack.f_41583_);
                buffer.set(0, this.toolSlot);
                Containers.m_19010_(f_58857_, f_58858_, buffer);
            }
        }
    }
}
