/*
 * Container screen for MechanicalBreakerMenu that draws a single background texture at the panel
 * corner and wraps the inherited rendering in a fixed order.
 */
package co.elberio.quickquarry.screen;

import co.elberio.quickquarry.menu.MechanicalBreakerMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class MechanicalBreakerScreen extends AbstractContainerScreen<MechanicalBreakerMenu> {

    private static final ResourceLocation BACKGROUND = new ResourceLocation("quickquarry","textures/gui/container/breaker.png");

    public MechanicalBreakerScreen(MechanicalBreakerMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // f_97727_ becomes 136 and f_97731_ follows as 136 - 96 = 40. m_7286_ also uses f_97727_
        // as the height of the drawn BACKGROUND.
        this.f_97727_=136;
        this.f_97731_=this.f_97727_-96;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.m_280218_(BACKGROUND,f_97735_,f_97736_,0,0,f_97726_,f_97727_);
    }
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick){
        this.m_280273_(guiGraphics);
        // The super call sits between m_280273_ and m_280072_, so what it draws comes after the
        // first and before the second.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

}
