import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import zalrivio.image.GraphicsUtils;
import zalrivio.menu.MenuCanvas;
import zalrivio.menu.SelectionListener;

/**
 * This screen is displayed when the game cannot start.
 *
 * It shows the message of the failure, and its Exit command ends the game. It draws without
 * ScreenLayout, which is not configured when the screen is too small.
 *
 * @see MenuCanvas
 */
public final class SplashScreen extends MenuCanvas implements CommandListener {

	//The listener that ends the game
	private SelectionListener listener;

	//The exit command
	private Command exitCommand;

	//The lines of the message, wrapped to the screen
	Vector lines;

	/**
     * Creates a new error screen.
     *
     * @param listener    the listener that gets the abnormal-exit id
     * @param screen      the Display object used to show the screen
     * @param message     the message of the failure
     */
	public SplashScreen(SelectionListener listener, Display screen, String message) {

		super(screen);

		this.listener = listener;

		this.lines = GraphicsUtils.wrapText(message, smallFont, getWidth());

		exitCommand = new Command("Exit", Command.EXIT, 1);

		addCommand(exitCommand);

		setCommandListener(this);

		thread .start();
	}

	/**
     * Draws the message, one line under the other.
     *
     * @param g the Graphics object used to paint the message
     */
	protected final void drawContent( Graphics g ) {

		g .setFont(smallFont);

		for (int i = 0; i < lines.size(); i++) {
			GraphicsUtils.drawStringColored((String)lines.elementAt(i), 0,
				i * smallFont.getHeight(), 16579540, g);
		}
	}

	/**
     * Either soft key works the Exit command.
     */
	public final void keyPressed(int keyCode) {

		if (isSoftKey(keyCode)) {
			commandAction(exitCommand, this);
		}
	}

	/**
     * Exit sends the abnormal-exit id.
     */
	public final void commandAction(Command c, Displayable s) {

		if (c == exitCommand) {
			listener.onSelect(-1610612731);
		}
	}

	/**
        * Releases the resources of this screen and runs the
        * garbage collector.
        */
	public final void dispose() {

		super.dispose();

		removeCommand(exitCommand);
		exitCommand = null;
		listener = null;

		//Run the gc
		System.gc();
	}
}
