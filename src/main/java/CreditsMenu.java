/*
 * Builds a scrolling credits screen on top of ScrollableMenu. The constructor passes the display,
 * the listener and a "Back" label to the superclass, sizes the visible window from the layout
 * height, and then starts the inherited menu thread. populate() fills the inherited items vector
 * with char arrays, one per displayed line, in display order. drawContent() paints a solid
 * background rectangle behind the text. Both the constructor and drawContent() read ScreenLayout
 * dimensions.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import zalrivio.menu.ScrollableMenu;
import zalrivio.menu.SelectionListener;

/**
 * A menu that shows game credits.
 */
public final class CreditsMenu extends ScrollableMenu {

    /**
     * Creates a new credits menu.
     *
     * @param screen    the Display object used to place the menu
     * @param listener  the listener for selection events
     */
    public CreditsMenu(Display screen, SelectionListener listener ) {

        super(screen,listener, "Back");

        setTop(10);
		// setTop(10) has to run first because the row count subtracts getTop(). Integer division
		// drops any partial row, so a layoutHeight of 208 with a 14-pixel font gives (208 - 10) /
		// 14 = 14 visible lines.
		setVisibleCount((ScreenLayout.layoutHeight - getTop()) / getItemFont().getHeight());

		//Start the menu thread
        thread .start();
    }

    /**
     * Populates the menu.
     *
     */
    protected final void populate() {

		// Each char array becomes exactly one menu line. Arrays written out as literals and arrays
		// made with toCharArray() are stored the same way.
		char[] title = {
				'S','W','I','T','C','H',' ','O','N','!',' ','v','1','.','0'
		};

		char[] copyright = {
				'2','0','0','6',' ','N','o','r','t','h','w','i','n','d',
				' ','W','o','r','k','s'
		};

		char[] email = {
				'i','n','f','o','@','n','o','r','t','h','w','i','n','d',
				'.','e','x','a','m','p','l','e'
		};

		char[] gameFor = {
				'S','W','I','T','C','H',' ','O','N','!',' ',
				'i','s',' ','f','r','e','e','w','a','r','e'
		};

		char[] programed = {
				'P','r','o','g','r','a','m','e','d',' ','b','y'
		};
		char[] programmerName = {
				'A','l','e','x',' ','M','o','r','g','a','n'
		};
		char[] programmerNick = {
				'[','F','a','l','c','o','n',']'
		};

		char[] j2me = {
				'J','2','M','E',' ','S','e','m','p','a','i'
		};
		char[] mentorName = {
				'S','a','m',' ','R','i','v','e','r','s'
		};
		char[] mentorNick = {
				'[','O','t','t','e','r',']'
		};

		char[] dedi = {
				'D','e','d','i','c','a','t','e','d',' ','t','o'
		};

		char[] sister = {
				'M','y',' ','S','i','s','t','e','r',' ','C','l','a','r','a'
		};

		char[] megami = {
				'[','t','h','e',' ','m','e','g','a','m','i','-','s','a','m','a',' ',
				'o','n','e',']'
		};

        // Rows appear in the order they are added, so reordering these calls reorders the credits.
        items .addElement(title);
		items .addElement(copyright);
		items .addElement(email);
		// A single-space array acts as a blank spacer line between groups of credits.
		items .addElement(" ".toCharArray());

		items .addElement("Based on the game".toCharArray());
		items .addElement("Mummy Maze".toCharArray());
		items .addElement("[ PopCap Games ]".toCharArray());
		items .addElement(" ".toCharArray());
        items .addElement(gameFor);
		items .addElement(" ".toCharArray());

		items .addElement(programed);
		items .addElement(programmerName);
		items .addElement(programmerNick);
		items .addElement(" ".toCharArray());
		items .addElement(j2me);
		items .addElement(mentorName);
		items .addElement(mentorNick);

		items .addElement(" ".toCharArray());
		items .addElement("Test && Consult".toCharArray());
		items .addElement("Otter".toCharArray());
		items .addElement("Bruno".toCharArray());
		items .addElement("Kestrel".toCharArray());
		items .addElement("Roble".toCharArray());
		items .addElement("Faro".toCharArray());
		items .addElement("Boltman".toCharArray());
		items .addElement("Lince".toCharArray());

		items .addElement(" ".toCharArray());
		items .addElement("English Support".toCharArray());
		items .addElement("Roble".toCharArray());
		items .addElement(" ".toCharArray());
		items .addElement("Technical Support".toCharArray());
		items .addElement("Bruno [USB Cable]".toCharArray());
		items .addElement("Kestrel [downloads]".toCharArray());
		items .addElement("Boltman [mobile]".toCharArray());
		items .addElement(" ".toCharArray());

		items .addElement(dedi);
		items .addElement(sister);
		items .addElement(megami);

    }

    /**
     * Draws additional content in the menu.
     *
     * @param g the Graphics object used to paint the additional content
     */
    protected final void drawContent( Graphics g ) {

        g .setColor(13298682);

        // The rectangle is centred horizontally on wider screens. For example, a 240-pixel canvas
        // with a 176-pixel layoutWidth starts it at (240 - 176) / 2 = 32.
        g .fillRect(
			(getWidth() - ScreenLayout.layoutWidth) / 2,0,
				ScreenLayout.layoutWidth,ScreenLayout.layoutHeight);

    }
}
