package zalrivio.menu;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import zalrivio.image.GraphicsUtils;

/**
 * A class that provides the most basic selection
 * screen appearance.
 */
public abstract class ScrollableMenu extends MenuCanvas implements CommandListener
{
	protected Vector items; 
	// resultCode is the code handed to the listener on selection
	protected int selectedIndex, top, visibleCount, resultCode = -1073741823;
	protected SelectionListener listener;
	protected Command command;

	protected static int textColor = 0x000000c0;

	/**
	 * Constructor that takes the following parameters.
	 * @param display A Display object
	 * @param listener A SelectionListener object that handles selected items
	 * @param buttonText A String string representing the button name
	 */
	public ScrollableMenu(Display display, SelectionListener listener, String buttonText)
	{
		super(display);

		items = new Vector();
		// populate() runs before listener and command are assigned, so it must not use them.
		populate();

		this.listener = listener;

		selectedIndex = 0;

		top = 0;
		visibleCount = 1;

		command = new Command(buttonText, Command.BACK, 1);
		addCommand(command);
		setCommandListener(this);
	}

	public void commandAction(Command cmd, Displayable displayable)
	{
		if(cmd == command)
		{
			// BACK and FIRE both report the same resultCode to the listener.
			listener.onSelect(resultCode);
		}
	}

	public void keyPressed(int keyCode)
	{
		if (isSoftKey(keyCode))
		{
			commandAction(command, this);
			return;
		}

		switch(getGameAction(keyCode))
		{
			case Canvas.UP:
				if(selectedIndex > 0)
				{
					selectedIndex--;
				}
				break;
			case Canvas.DOWN:
				// Scrolling stops when the last visibleCount items fill the window. With 10 items
				// and a visibleCount of 3, selectedIndex goes no higher than 7.
				if(selectedIndex + visibleCount < items.size())
				{
					selectedIndex++;
				}
				break;
			case Canvas.FIRE:
				listener.onSelect(resultCode);
				break;
			default:
				break;
		}
	}

	/**
	 * Fills the items Vector of this menu with char arrays.
	 * Called from the constructor.
	 */
	protected abstract void populate();

	protected static Font getItemFont()
	{
		return smallFont;
	}

	public final void setVisibleCount(int visibleCount)
	{
		this.visibleCount = visibleCount;
	}

	public final void setTop(int top)
	{
		this.top = top;
	}

	public final int getTop()
	{
		return top;
	}

	public void paint(Graphics g)
	{
		super.paint(g);

		g.setFont(getItemFont());

		int which = 0;
		for(int i = selectedIndex; i < items.size(); i++)
		{
			if(which < visibleCount)
			{
				// Rows are drawn one font height apart, starting at top. Each item must be a
				// char[].
				int y = top + (i - selectedIndex) * getItemFont().getHeight();
				GraphicsUtils.drawCenteredChars((char[])items.elementAt(i),
					getItemFont(), y, getWidth(), textColor, g);
			}
			else
			{
				break;
			}

			which++;
		}
	}

	/**
	 * After this call items and listener are null, so the menu must not be painted or receive keys
	 * again.
	 */
	public final void dispose()
	{
		super.dispose();

		listener = null;

		items.removeAllElements();
		items = null;

		removeCommand(command);
		command = null;

		System.gc();
	}
}
