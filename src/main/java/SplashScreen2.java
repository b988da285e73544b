import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import zalrivio.image.GraphicsUtils;
import zalrivio.menu.MenuCanvas;
import zalrivio.menu.MenuItem;

/**
 * This screen is displayed while the game is loading.
 *
 * It also configures the screen layout of the game.
 *
 * @see MenuCanvas
 */
public final class SplashScreen2 extends MenuCanvas {

	/**
     * Creates a new splash.
     *
     * @param screen                  the Display object used to place the menu
     *
     * @throws GameException	if something goes wrong
     */
    public SplashScreen2(Display screen) throws GameException {

        super(screen);

		// The layout must be configured before the line width is set and before anything reads
		// ScreenLayout, including drawContent().
		ScreenLayout.configure(getWidth(),getHeight());

		// Now that the menu knows the screen dimensions,
		// set the line width
		MenuItem.setLineWidth(getWidth());

        // The thread starts only after the layout is configured, since painting reads
        // ScreenLayout.
        thread .start();
	}

	/**
     * Draws the background used for this game
     *
     * @param g the Graphics object used to paint the background
     */
    protected final void drawContent( Graphics g ) {

        g .setColor(16579540);

        g .fillRect((getWidth() - ScreenLayout.layoutWidth) / 2, 0,
			ScreenLayout.layoutWidth,ScreenLayout.layoutHeight);
    }

	/**
     * Paints the menu, the title and the loading message.
     *
     * @param g the Graphics object used to paint the menu
     */
	public final void paint(Graphics g) {

		// The background is drawn first so the text lands on top of it.
		super .paint(g);

		// Title on the first line, the second line one font height below, and the loading message
		// on the last line of the layout.
		GraphicsUtils.drawCenteredChars(
			"SWITCH ON! v1.0".toCharArray(),
				smallFont,0,getWidth(),
					192,g);

		GraphicsUtils.drawCenteredChars(
			"2006 Northwind Works".toCharArray(),
			smallFont,smallFont.getHeight(),
			 getWidth(),
			  192,g);

		GraphicsUtils.drawCenteredChars(
			"loading...please wait".toCharArray(),
				smallFont,
				 ScreenLayout.layoutHeight - smallFont.getHeight(),
				 getWidth(),
				 192,g);
	}

	/**
        * Releases the resources of this screen and runs the
        * garbage collector.
        */
    public final void dispose() {

        super.dispose();

		//Run the gc
        System.gc();
    }
}
