package zalrivio.menu;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * An abstract class that represents a
 * custom menu subscreen. A subclass
 * can have elements of MenuItem, which
 * provides basic drawing and event handling
 * for items.
 */
public abstract class MenuScreen extends MenuCanvas implements CommandListener
{
	protected Vector items;
	protected int selectedIndex;
	protected Command command;

	public MenuScreen(Display display, String backText)
	{
		super(display);

		items = new Vector();
		// populate() runs before the back command exists. It must add at least one item, since key
		// handling reads the selected item.
		populate();

		selectedIndex = 0;
		
		command = new Command(backText, Command.BACK, 1);
		addCommand(command);
		setCommandListener(this);
	}

	/**
	 * Adds the MenuItem object to
	 * the subscreen.
	 * @param item a MenuItem object to add
	 */
	public final void addItem(MenuItem item)
	{
		items.addElement(item);
	}

	/**
	 * Returns the MenuItem object at the
	 * specified index.
	 * @param which the index location of the item to retrieve
	 * @see #addItem
	 */
	public final MenuItem getItem(int which)
	{
		return (MenuItem)items.elementAt(which);
	}

	/**
	 * Called when this subclass is instantiated, and
	 * is used to populate the subscreen with MenuItems.
	 */
	public abstract void populate();

	/**
	 * Called when the user presses the FIRE key.
	 */
	public abstract void onSelect();

	/**
	 * Called when the user presses the BACK button.
	 */
	public abstract void onBack();

	public void commandAction(Command cmd, Displayable displayable)
	{
		if(cmd == command)
		{
			onBack();
		}
	}

	public void keyPressed(int keyCode)
	{
		if (isSoftKey(keyCode))
		{
			commandAction(command, this);
			return;
		}

		// FIRE only calls onSelect and is never forwarded to the selected item.
		if (getGameAction(keyCode) == Canvas.FIRE)
		{
			onSelect();
			return;
		}
		else if (items.elementAt(selectedIndex) instanceof KeyHandler)
		{
			((KeyHandler)items.elementAt(selectedIndex)).handleKey(getGameAction(keyCode));
		}

		// UP and DOWN are also handed to the selected item above before the selection moves. The
		// selection wraps around the list.
		switch (getGameAction(keyCode))
		{
			case Canvas.UP:
				selectedIndex--;
				if (selectedIndex < 0)
				{
					selectedIndex = items.size() - 1;
				}
				break;
			case Canvas.DOWN:
				selectedIndex++;
				if (selectedIndex >= items.size())
				{
					selectedIndex = 0;
				}
				break;
			default:
				break;
		}
	}

	protected void paint(Graphics g)
	{
		super.paint(g);

		// Every item is drawn on each paint. Only the item at selectedIndex uses its selected
		// look.
		for(int i = 0; i < items.size(); i++)
		{
			if(i == selectedIndex)
			{
				((MenuItem)items.elementAt(i)).drawSelected(g);
			}
			else
			{
				((MenuItem)items.elementAt(i)).drawUnselected(g);
			}
		}
	}

	/**
	 * After this call items is null, so the screen must not be painted or receive keys again.
	 */
	public void dispose()
	{
		super.dispose();
		
		removeCommand(command);
		command = null;

		items.removeAllElements();
		items = null;
	}
}
