/*
 * Application entry point that builds everything in its constructor and switches screens on the
 * ids sent to onSelect. It owns the static board and sound player, which other classes reach
 * through static getters, plus a global sound switch.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import zalrivio.image.MobileGraphicException;
import zalrivio.menu.SelectionListener;
import zalrivio.sound.SoundPlayer;
import zalrivio.sound.SoundPlayerException;

public class SwitchOnMain extends MIDlet
  implements SelectionListener {
  private GameCanvas mainScreen;
  private static GameBoard board;
  private OpeningScreen titleScreen;
  private SplashScreen2 splashScreen;
  private SplashScreen errorScreen = null;
  private static SoundPlayer soundPlayer = null;
  private static boolean soundEnabled = true;

  public SwitchOnMain() {
    try {
      // The sound player is created first, because building the title screen loads the opening
      // sound through it.
      soundPlayer = new SoundPlayer();
      this.splashScreen = new SplashScreen2(Display.getDisplay(this));
      board = new GameBoard();
      createTitleScreen();
      this.splashScreen.dispose();
      this.splashScreen = null;
      playSound("opening");
    } catch (GameException e) {
      // Either failure disposes the splash if it was made and shows an error screen instead of the
      // title.
      if (this.splashScreen != null) {
        this.splashScreen.dispose();
      }
      this.errorScreen =
        new SplashScreen(this, Display.getDisplay(this), e.getMessage());
    } catch (MobileGraphicException e) {
      if (this.splashScreen != null) {
        this.splashScreen.dispose();
      }
      this.errorScreen =
        new SplashScreen(this, Display.getDisplay(this), e.getMessage());
    }
  }

  /**
   * Empty because all setup happens in the constructor.
   */
  protected void startApp() {
  }

  protected void pauseApp() {
  }

  public void destroyApp(boolean unconditional) {
  }

  public final void onSelect(int id) throws MobileGraphicException {
    switch (id) {
      // OpeningScreen sends the new-game and normal-exit ids.
      case -1600085846: // new game
        startGame();
        break;
      case 16711850: // normal exit
        this.exitWithMessage("SWITCH ON! v1.0: NORMAL EXIT");
        break;
      case -1610612731: // abnormal exit
        this.exitWithMessage("SWITCH ON! v1.0: ABNORMAL EXIT");
        break;
      case -252645189: // back to the title screen
        // Expects a game canvas to exist, as it does after a new game has started.
        this.mainScreen.dispose();
        this.mainScreen = null;
        createTitleScreen();
        break;
    }
  }

  protected final void createTitleScreen() throws MobileGraphicException {
    this.titleScreen = new OpeningScreen(Display.getDisplay(this), this);
  }

  protected final void startGame() {
    // The title screen is released before the game canvas is built.
    this.titleScreen.dispose();
    this.titleScreen = null;
    this.mainScreen = new GameCanvas(Display.getDisplay(this), this);
  }

  public final void exitWithMessage(String message) {
    if (this.errorScreen != null) {
      this.errorScreen.dispose();
      this.errorScreen = null;
    }
    System.out.println(message);
    this.destroyApp(false);
    this.notifyDestroyed();
  }

  public static GameBoard getBoard() {
    return board;
  }

  public synchronized static SoundPlayer getSoundPlayer() {
    return soundPlayer;
  }

  public static boolean isSoundEnabled() {
    return soundEnabled;
  }

  public static void setSoundEnabled(boolean enable) {
    soundEnabled = enable;
  }

  /**
   * Does nothing when sound is disabled, and playback errors are swallowed, so callers need no
   * handling.
   */
  public synchronized static void playSound(String name) {
    if (SwitchOnMain.isSoundEnabled()) {
      try {
        soundPlayer.play(name);
      } catch (SoundPlayerException e) {
      }
    }
  }
}
