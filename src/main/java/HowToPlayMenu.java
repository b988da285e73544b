import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import zalrivio.menu.ScrollableMenu;
import zalrivio.menu.SelectionListener;

/**
 * A menu that shows in details how to play the game.
 */
public final class HowToPlayMenu extends ScrollableMenu {

    /**
     * Creates a new menu to show how to play the game.
     *
     * @param screen    the Display object used to place the menu
     * @param listener  the listener for selection events
     */
    public HowToPlayMenu(Display screen, SelectionListener listener ) {

        // "Back" is the menu's only command label.
        super(screen,listener, "Back");

        // The top margin is set first because the visible count reads getTop().
        setTop(10);
		// Integer division drops a partial line, e.g. (200 - 10) / 15 = 12 visible lines.
		setVisibleCount((ScreenLayout.layoutHeight - getTop()) / getItemFont().getHeight());

		//Start the menu thread
        thread .start();
    }

    /**
     * Populates the menu.
     *
     */
    protected final void populate() {

        // Each entry is one menu line, and " " entries leave a blank line between sections.
        char[] [] strs = {
			"OBJETIVE".toCharArray(),
			"Switch On the Debbuger".toCharArray(),
			" " .toCharArray(),
			"BUG'S MOVES".toCharArray(),
			"For each Skuld's move".toCharArray(),
			"the Bugs performs two".toCharArray(),
			"The White Bug moves".toCharArray(),
			"HORIZONTALLY first".toCharArray(),
			"The Red Bug moves".toCharArray(),
			"VERTICALLY first".toCharArray(),
			" " .toCharArray(),
			"SKULD'S MOVES".toCharArray(),
			"Skuld can move to".toCharArray(),
			"any direction or hold".toCharArray(),
			"position, pressing the".toCharArray(),
			"button in the center".toCharArray(),
			"of the cursor".toCharArray(),
			" " .toCharArray(),
			"TRAPS".toCharArray(),
			"The traps kill Skuld.".toCharArray(),
			"The Bugs can't be".toCharArray(),
			"trapped".toCharArray(),
			" " .toCharArray(),
			"KEYS".toCharArray(),
			"The key opens the door.".toCharArray(),
			"It can be activated by".toCharArray(),
			"Skuld or any Bug".toCharArray()
        };

        // Items are shown in the order they are added.
        for (int i = 0; i < strs.length; i++) {
            items .addElement(strs [i]);
        }
    }

    /**
     * Draws additional content in the menu.
     *
     * @param g the Graphics object used to paint the additional content
     */
    protected final void drawContent( Graphics g ) {

        g .setColor(14285785);

        // The fill is centred horizontally, e.g. width 240 and layoutWidth 176 give x = 32.
        g .fillRect((getWidth() - ScreenLayout.layoutWidth) / 2, 0,
			ScreenLayout.layoutWidth,ScreenLayout.layoutHeight);
    }
}
