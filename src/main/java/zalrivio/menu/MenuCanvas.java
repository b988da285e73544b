package zalrivio.menu;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * An abstract class that provides the most basic menu
 * screen appearance. You can implement this to a user-defined
 * menu screen or other custom screens.
 */
public abstract class MenuCanvas extends Canvas implements Runnable
{
	protected volatile Thread thread;
	protected Display display;

	protected static Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	protected static Font largeFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);

	/**
	 * Constructor that takes a Display object
	 * and sets it to the current display.
	 * @param display A Display object
	 */
	public MenuCanvas(Display display)
	{
		this.display = display;
		// Makes this canvas current before subclass constructors have run, so their fields are
		// still unset at this point.
		this.display.setCurrent(this);

		// The thread is created but not started here. run() only executes once start() is called
		// on it.
		thread = new Thread(this);

		setFullScreenMode(true);
	}

	/**
	 * Clears the screen to black before drawContent. Subclasses call this first so their own
	 * drawing lands on top.
	 */
	protected void paint(Graphics g)
	{
		g.setColor(0x00000000);
		g.fillRect(0, 0, getWidth(), getHeight());

		drawContent(g);
	}

	public void run()
	{
		while (thread != null)
		{
			try
			{
				// Repaints roughly every 30 ms until dispose() releases the screen. An interruption
				// only skips the wait.
				Thread.sleep(30);
			}
			catch (InterruptedException e) {}

			repaint();
		}
	}

	protected abstract void drawContent(Graphics g);

	/**
	 * In full-screen mode the soft keys may reach the canvas as raw key codes (-6 and -7) with no
	 * command worked, as they do on MicroEmulator; a screen then works its command on either.
	 */
	public static boolean isSoftKey(int keyCode)
	{
		return keyCode == -6 || keyCode == -7;
	}

	public static Font getLargeFont()
	{
		return largeFont;
	}

	public static Font getSmallFont()
	{
		return smallFont;
	}

	public void dispose()
	{
		thread = null;
		display = null;
	}
}
