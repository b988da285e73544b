package zalrivio.menu;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * An abstract class that represents menu items
 * that have switchable values.
 */
public abstract class ListMenuItem extends MenuItem implements KeyHandler
{
	/**
	 * At least one value must be added before getValue, drawing, or LEFT/RIGHT are used.
	 */
	protected Vector values;
	protected int index;

	public ListMenuItem(int x, int y)
	{
		super(x, y);

		values = new Vector();
		index = 0;
	}

	/**
	 * Adds a new value to this Menu object.
	 * @param value the Object value to add
	 */
	public final void addValue(Object value)
	{
		values.addElement(value);
	}

	/**
	 * Returns the current value of this
	 * Menu object.
	 * @return the current value of this Menu object
	 */
	public final Object getValue()
	{
		return values.elementAt(index);
	}

	public final void handleKey(int keyCode)
	{
		// The index wraps both ways. With 3 values, LEFT at 0 gives 2 and RIGHT at 2 gives 0.
		switch(keyCode)
		{
			case Canvas.LEFT:
				index--;
				if (index < 0)
				{
					index = values.size() - 1;
				}
				break;
			case Canvas.RIGHT:
				index++;
				if (index >= values.size())
				{
					index = 0;
				}
				break;
			default:
				break;
		}
	}
}
