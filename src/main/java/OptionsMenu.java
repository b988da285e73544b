import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import zalrivio.image.GraphicsUtils;
import zalrivio.menu.MenuScreen;
import zalrivio.menu.SelectionListener;
import zalrivio.menu.TextMenuItem;

/**
 * In-game options menu. Every choice goes to the game canvas, which disposes this menu; Back
 * continues the game.
 */
public final class OptionsMenu
    extends MenuScreen {
  private SelectionListener listener;

  public OptionsMenu(Display display, SelectionListener listener) {
    super(display, "Back");
    this.listener = listener;
    this.thread.start();
  }

  /**
   * The items stand below the header, one line of the layout font and its spacing apart. The
   * sound item shows the current state.
   */
  public final void populate() {
    int lineHeight = ScreenLayout.font.getHeight() + ScreenLayout.menuSpacing;
    this.addItem(new TextMenuItem("CONTINUE", ScreenLayout.headerHeight));
    this.addItem(new TextMenuItem("RESTART LEVEL",
                                  ScreenLayout.headerHeight + lineHeight));
    this.addItem(new TextMenuItem(SwitchOnMain.isSoundEnabled() ? "SOUND ON" :
                                  "SOUND OFF",
                                  ScreenLayout.headerHeight + lineHeight * 2));
    this.addItem(new TextMenuItem("MAIN MENU",
                                  ScreenLayout.headerHeight + lineHeight * 3));
  }

  /**
   * Indices follow the order of populate. Switching the sound goes back to the game.
   */
  public final void onSelect() {
    switch (this.selectedIndex) {
      case 0:
        this.listener.onSelect(-252645172);
        break;
      case 1:
        this.listener.onSelect(-252645206);
        break;
      case 2:
        SwitchOnMain.setSoundEnabled(!SwitchOnMain.isSoundEnabled());
        this.listener.onSelect(-252645172);
        break;
      case 3:
        this.listener.onSelect(-252645189);
        break;
    }
  }

  public final void onBack() {
    this.listener.onSelect(-252645172);
  }

  public final void paint(Graphics g) {
    super.paint(g);
    g.setFont(getLargeFont());
    GraphicsUtils.drawCenteredChars("OPTIONS".toCharArray(), largeFont, 0,
                                    getWidth(), 0x00ffffff, g);
  }

  protected final void drawContent(Graphics g) {
    g.setColor(192);
    // Fills a layout-sized panel centred horizontally.
    g.fillRect( (getWidth() - ScreenLayout.layoutWidth) / 2, 0,
               ScreenLayout.layoutWidth, ScreenLayout.layoutHeight);
  }

  public final void dispose() {
    super.dispose();
    this.listener = null;
    System.gc();
  }
}
