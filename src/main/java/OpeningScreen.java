/*
 * Shows the title menu over a background image and routes the choices. New game and exit go
 * straight to the application listener, while level select, how-to-play and credits open
 * sub-screens that report back through this class's onSelect(int). That callback makes this screen
 * current again, disposes the sub-screen and, for a level load, starts the game at the chosen
 * level.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import zalrivio.image.GraphicsUtils;
import zalrivio.image.MobileGraphicException;
import zalrivio.image.Region;
import zalrivio.menu.MenuCanvas;
import zalrivio.menu.MenuScreen;
import zalrivio.menu.RegionMenuItem;
import zalrivio.menu.SelectionListener;
import zalrivio.menu.TextMenuItem;
import zalrivio.sound.SoundPlayerException;

public final class OpeningScreen
    extends MenuScreen
    implements SelectionListener {
  private Image background;
  private SelectionListener listener;
  private MenuCanvas subMenu;

  public OpeningScreen(Display display, SelectionListener listener) throws
      MobileGraphicException {
    super(display, "Exit");
    this.listener = listener;
    this.subMenu = null;
    this.background = GraphicsUtils.loadImage("/images/opening.png");
    // These static setters change the text item styling of every menu built afterwards.
    TextMenuItem.setLabelFont(ScreenLayout.font);
    TextMenuItem.setSelectedColor(0x0000ff00);
    TextMenuItem.setUnselectedColor(0x00c0ffff);
    loadOpeningSound();
    this.thread.start();
  }

  protected final void drawContent(Graphics g) {
    // On the small layout, a 128x160 window starting 24 pixels into the background is drawn, which
    // crops the left part of the image.
    if (ScreenLayout.sizeName.equals("128x160")) {
      g.drawRegion(this.background, 24, 0, 128, 160, Sprite.TRANS_NONE,
                   ScreenLayout.originX - ScreenLayout.borderSize, 0,
                   0);
    } else {
      GraphicsUtils.drawImage(this.background,
                              ScreenLayout.originX - ScreenLayout.borderSize,
                              ScreenLayout.originY - ScreenLayout.borderSize,
                              g);
    }
  }

  public final void onSelect() {
    // Indices follow the order of items added in populate. Cases 1 to 3 keep the sub-screen so
    // onSelect(int) can dispose it.
    switch (this.selectedIndex) {
      case 0:
        GameBoard.setLevel(0);
        this.listener.onSelect(-1600085846);
        break;
      case 1:
        this.subMenu = new LevelSelectScreen(this.display, this);
        break;
      case 2:
        this.subMenu = new HowToPlayMenu(this.display, this);
        break;
      case 3:
        this.subMenu = new CreditsMenu(this.display, this);
        break;
      case 4:
        this.listener.onSelect(16711850);
        break;
    }
  }

  public final void onBack() {
    this.setFullScreenMode(false);
    this.listener.onSelect(16711850);
  }

  public final void onSelect(int id) {
    this.display.setCurrent(this);
    this.setCommandListener(this);
    // Any id from a sub-screen, including its back action, ends up here and returns to this menu;
    // only ID_LOAD goes further.
    this.subMenu.dispose();
    this.subMenu = null;
    switch (id) {
      case LevelSelectScreen.ID_LOAD:
        // selectedLevel is 1-based and setLevel takes a 0-based index, so level 3 loads index 2.
        GameBoard.setLevel(LevelSelectScreen.selectedLevel - 1);
        this.listener.onSelect(-1600085846);
        break;
    }
  }

  private static void loadOpeningSound() {
    // Loads the opening sound once; SwitchOnMain plays it after this screen is built.
    if (!SwitchOnMain.getSoundPlayer().isLoaded("opening")) {
      try {
        SwitchOnMain.getSoundPlayer().load("/sounds/opening.amr", "opening",
                                           1);
      } catch (SoundPlayerException e) {
        System.out.println(e + " [cannot load sound for opening]");
      }
    }
  }

  public final void populate() throws MobileGraphicException {
    // the small layout shows the background cropped by 24 pixels
    int offsetX = ScreenLayout.originX - ScreenLayout.borderSize -
        (ScreenLayout.sizeName.equals("128x160") ? 24 : 0);
    Image menuImage = GraphicsUtils.loadImage("/images/options.png");
    // The five source regions sit side by side in options.png at x 0, 57, 115, 140 and 170, each
    // 13 pixels tall. Each x is the previous x plus the previous width.
    this.addItem(new RegionMenuItem(menuImage,
                                    new Region(0, 0, 57, 13),
                                    64 + offsetX, 25));
    this.addItem(new RegionMenuItem(menuImage,
                                    new Region(57, 0, 58, 13),
                                    63 + offsetX, 37));
    this.addItem(new RegionMenuItem(menuImage,
                                    new Region(115, 0, 25, 13),
                                    79 + offsetX, 50));
    this.addItem(new RegionMenuItem(menuImage,
                                    new Region(140, 0, 30, 13),
                                    77 + offsetX, 63));
    this.addItem(new RegionMenuItem(menuImage,
                                    new Region(170, 0, 21, 13),
                                    81 + offsetX, 76));
  }

  public final void dispose() {
    super.dispose();
    this.background = null;
    this.listener = null;
    this.subMenu = null;
    System.gc();
  }
}
