/*
 * Container screen for a quarry that shows three number boxes and three pairs of buttons, all
 * filled from the QuarryBlockEntity in f_97732_.tile. A responder checks typed text and, if it
 * accepts the text, sends it with sendSetSettingsPacket. A button press sends 1 or 0, sets the
 * matching field on that tile at once, then calls m_232761_ to build the widgets again from the
 * updated fields. The avoidRecurse flag is shared by m_7856_ and m_232761_ so that the two do not
 * keep calling each other.
 */
package co.elberio.quickquarry.screen;

import co.elberio.quickquarry.blockentities.QuarryBlockEntity;
import co.elberio.quickquarry.blocks.QuarryBlock;
import co.elberio.quickquarry.menu.QuickQuarryMenu;
import co.elberio.quickquarry.message.ModifyQuarrySettings;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class QuickQuarryScreen extends AbstractContainerScreen<QuickQuarryMenu> {
    private static final ResourceLocation BG_TEXTURE = new ResourceLocation("quickquarry", "textures/gui/container/quarry.png");

    protected EditBox Height;
    protected EditBox Width;
    protected EditBox Depth;
    protected Button IsForward;
    protected Button IsDown;
    protected Button RoundRobin;
    protected Button Scanning;
    protected Button OnButton;
    protected Button OffButton;

    /**
     * Every responder and button handler reaches the tile through here, so all of them act on
     * f_97732_.tile.
     */
    public QuarryBlockEntity getTile(){
        return f_97732_.tile;
    }

    public QuickQuarryScreen(QuickQuarryMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory,title);
        // Builds the widgets once at construction; the avoidRecurse guard below keeps it from running
        // this build again from inside itself.
        this.m_232761_();
    }
    /**
     * Set to true around super.m_232761_() and around the rebuild in m_7856_. m_232761_ clears it
     * right after its own super call.
     */
    private boolean avoidRecurse=false;
    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Guards against re-entering when the rebuild triggers init again
        if(avoidRecurse)
            return;
        // This rebuild runs only when m_7856_ is entered with the flag false, so never from inside
        // the super call in m_232761_.
        avoidRecurse=true;
        this.m_232761_();
        avoidRecurse=false;
    }

    /**
     * Text with any non-digit, such as "1a" or "-3", gets 0xFF0000 and is not sent. The empty
     * string and a digit string too large for int pass the regex but throw in parseInt, so they
     * keep 0xFFFFFF and send nothing. With a maxHeight of 32, "0" and "33" are marked and "12"
     * sends HEIGHT 12.
     */
    public void HeightResponder(String text){
        Height.m_94202_(0xFFFFFF);

        if (text.matches(".*\\D.*")){ //Non-digit string
            Height.m_94202_(0xFF0000);
            return;
        }
        try {
            int value = Integer.parseInt(text);

            // The upper bound is the maxHeight of the tile's QuarryBlock, the same bound the
            // HEIGHT case of ModifyQuarrySettings.inBounds applies.
            if (value < 1 || value > (( QuarryBlock) getTile().m_58900_().m_60734_()).maxHeight) {
                Height. m_94202_(0xFF0000);
                return ;
            }
            getTile().sendSetSettingsPacket(ModifyQuarrySettings.Setting.HEIGHT, value);
        } catch (NumberFormatException ignored) {
        }
    }
    /**
     * Same steps as HeightResponder, checked against maxWidth and sent as WIDTH.
     */
    public void WidthResponder(String text){
        Width.m_94202_(0xFFFFFF);
        if (text.matches(".*\\D.*")){ //Non-digit string
            Width.m_94202_(0xFF0000);
            return;
        }
        try {
            int value = Integer.parseInt(text);

            if (value < 1 || value > (( QuarryBlock) getTile().m_58900_().m_60734_()).maxWidth) {
                Width. m_94202_(0xFF0000);
                return ;
            }
            getTile().sendSetSettingsPacket(ModifyQuarrySettings.Setting.WIDTH, value);
        } catch (NumberFormatException ignored) {
        }
    }
    /**
     * Same steps as HeightResponder, checked against maxDepth and sent as DEPTH.
     */
    public void DepthResponder(String text){
        Depth.m_94202_(0xFFFFFF);
        if (text.matches(".*\\D.*")){ //Non-digit string
            Depth.m_94202_(0xFF0000);
            return;
        }
        try {
            int value = Integer.parseInt(text);

            if (value < 1 || value > (( QuarryBlock) getTile().m_58900_().m_60734_()).maxDepth) {
                Depth. m_94202_(0xFF0000);
                return ;
            }
            getTile().sendSetSettingsPacket(ModifyQuarrySettings.Setting.DEPTH,value);
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * Builds every widget from the current tile fields, so calling it after a field changes
     * refreshes which button of each pair has f_93623_ set.
     */
    @Override
    protected void m_232761_() {
        // The super call runs init, which would rebuild again; the guard makes it skip that.
        avoidRecurse=true;
        super.m_232761_();
        avoidRecurse=false;

        // All widget positions are offsets from f_97735_ and f_97736_. The Height box at (i + 10,
        // j + 30) sits 10 below its label, which m_7286_ draws at (10, 20).
        final int i = this.f_97735_;
        final int j = this.f_97736_;

        final QuarryBlockEntity tile = getTile();
        //work area bounds
        Height  = m_142416_(new EditBox(this.f_96547_, i + 10, j + 30, 50, 20, Component.m_237119_()));
        Width   = m_142416_(new EditBox(this.f_96547_, i + 10, j + 70, 50, 20, Component.m_237119_()));
        Depth   = m_142416_(new EditBox(this.f_96547_, i + 10, j + 110, 50, 20, Component.m_237119_()));

        // These m_94144_ calls come before the responders are handed to m_94151_, so filling in
        // the stored values does not go through HeightResponder and the others.
        Height.m_94144_(""+tile.height);
        Width.m_94144_(""+tile.width);
        Depth.m_94144_(""+tile.depth);

        Height.m_94151_(this::HeightResponder);
        Width.m_94151_(this::WidthResponder);
        Depth.m_94151_(this::DepthResponder);

        IsForward   = m_142416_(new Button.Builder(Component.m_237113_("Forward"), this::ToggleForward)
                .m_252794_(i + 80, j + 45).m_253046_(80, 20).m_253136_());
        IsDown      = m_142416_(new Button.Builder(Component.m_237113_("Down"), this::ToggleDown)
                .m_252794_(i + 80, j + 20).m_253046_(80, 20).m_253136_());
        // Each pair gets opposite f_93623_ values, so exactly one button of the pair has it true.
        // With pointedForwards false, Forward is true and Down is false. The two pairs below
        // follow isRoundRobin and enabled in the same way.
        IsForward.f_93623_=!getTile().pointedForwards;
        IsDown.f_93623_ = getTile().pointedForwards;

        //scanning or round robin
        RoundRobin  = m_142416_(new Button.Builder(Component.m_237113_("Round Robin"), this::ToggleRoundRobin).m_252794_(i + 80, j + 105).m_253046_(80, 20).m_253136_());
        Scanning    = m_142416_(new Button.Builder(Component.m_237113_("Scanning"), this::ToggleScanning).m_252794_(i + 80, j + 80).m_253046_(80, 20).m_253136_());

        RoundRobin.f_93623_  =!getTile().isRoundRobin;
        Scanning.f_93623_    = getTile().isRoundRobin;

        OnButton    = m_142416_(new Button.Builder(Component.m_237113_("On"), this::ToggleOn).m_252794_(i + 120, j + 135).m_253046_(30, 20).m_253136_());
        OffButton   = m_142416_(new Button.Builder(Component.m_237113_("Off"), this::ToggleOff).m_252794_(i + 85, j + 135).m_253046_(30, 20).m_253136_());
        OnButton.f_93623_=!getTile().enabled;
        OffButton.f_93623_=getTile().enabled;
    }
    /**
     * Sends the stored height minus one. At height 1 this sends 0, which inBounds refuses on the
     * receiving side when the block is a QuarryBlock.
     */
    protected void DecreaseHeight(Button button){
        getTile().sendSetSettingsPacket(ModifyQuarrySettings.Setting.HEIGHT, getTile().height-1);
        this.m_232761_();
    }
    /**
     * Sends the stored height plus one. A value above the block's maxHeight is refused by inBounds
     * in the same way.
     */
    protected void IncreaseHeight(Button button){
        getTile().sendSetSettingsPacket(ModifyQuarrySettings.Setting.HEIGHT, getTile().height+1);
        this.m_232761_();
    }
    protected void DecreaseWidth(Button button){
        getTile().sendSetSettingsPacket(ModifyQuarrySettings.Setting.WIDTH, getTile().width-1);
        this.m_232761_();
    }
    protected void IncreaseWidth(Button button){
        getTile().sendSetSettingsPacket(ModifyQuarrySettings.Setting.WIDTH, getTile().width+1);
        this.m_232761_();
    }
    protected void DecreaseDepth(Button button){
        getTile().sendSetSettingsPacket(ModifyQuarrySettings.Setting.DEPTH, getTile().depth-1);
        this.m_232761_();
    }
    protected void IncreaseDepth(Button button){
        getTile().sendSetSettingsPacket(ModifyQuarrySettings.Setting.DEPTH, getTile().depth+1);
        this.m_232761_();
    }
    /**
     * Sends POINTED_FORWARDS 1 and sets pointedForwards before m_232761_, so the rebuilt Forward
     * button gets f_93623_ false and Down gets true straight away.
     */
    protected void ToggleForward(Button button) {
        getTile().sendSetSettingsPacket(ModifyQuarrySettings.Setting.POINTED_FORWARDS, 1);
        getTile().pointedForwards=true;
        this.m_232761_();
    }
    protected void ToggleDown(Button button){
        getTile().sendSetSettingsPacket(ModifyQuarrySettings.Setting.POINTED_FORWARDS, 0);
        getTile().pointedForwards=false;
        this.m_232761_();
    }
    /**
     * Round Robin sends 1 and Scanning sends 0. The local isRoundRobin is set to match before the
     * rebuild flips the pair.
     */
    protected void ToggleRoundRobin(Button button){
        getTile().sendSetSettingsPacket(ModifyQuarrySettings.Setting.IS_ROUND_ROBIN, 1);
        getTile().isRoundRobin=true;
        this.m_232761_();
    }
    protected void ToggleScanning(Button button){
        getTile().sendSetSettingsPacket(ModifyQuarrySettings.Setting.IS_ROUND_ROBIN, 0);
        getTile().isRoundRobin=false;
        this.m_232761_();
    }
    /**
     * ENABLED follows the same pattern: 1 with enabled true here, and 0 with enabled false in
     * ToggleOff.
     */
    protected void ToggleOn(Button button){
        getTile().sendSetSettingsPacket(ModifyQuarrySettings.Setting.ENABLED, 1);
        getTile().enabled=true;
        this.m_232761_();
    }
    protected void ToggleOff(Button button){
        getTile().sendSetSettingsPacket(ModifyQuarrySettings.Setting.ENABLED, 0);
        getTile().enabled=false;
        this.m_232761_();
    }
    /**
     * Draws m_280273_, then the background and labels through m_7286_, then m_280072_, and each
     * entry of f_169369_ last. The super method is not called.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(guiGraphics);
        this.m_7286_(guiGraphics, partialTicks, mouseX, mouseY);
        this.m_280072_(guiGraphics, mouseX, mouseY);
        for(var w: f_169369_)
            w.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int i = this.f_97735_;
        int j = this.f_97736_;
        guiGraphics.m_280218_(BG_TEXTURE, i, j, 0, 0, this.f_97726_, this.f_97727_);

        // The label coordinates leave out i and j, which are passed to m_85837_ instead. The
        // m_85836_ call before and the m_85849_ call after bracket the label drawing.
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85837_(i, j, 0);
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 4210752, false);
        guiGraphics.m_280056_(this.f_96547_, "Height", 10, 20, 4210752, false);
        guiGraphics.m_280056_(this.f_96547_, "Width", 10, 60, 4210752, false);
        guiGraphics.m_280056_(this.f_96547_, "Depth", 10, 100, 4210752, false);
        guiGraphics.m_280168_().m_85849_();
    }
}
