package zalrivio.menu;

import javax.microedition.lcdui.Canvas;

/**
 * An abstract class that represents menu items
 * with an integer value inside a range.
 */
public abstract class RangeMenuItem extends MenuItem implements KeyHandler
{
	/**
	 * label is kept as a plain Object and its type is left to the subclass. TextRangeMenuItem
	 * requires a String.
	 */
	protected Object label;
	protected int value, minValue, maxValue;

	/**
	 * Constructor that sets label and value,
	 * range, and position bounds.
	 */
	public RangeMenuItem(Object label, int x, int y, int value, int minValue, int maxValue)
	{
		super(x, y);

		this.label = label;

		this.value = value;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	/**
	 * Called when handling key code by
	 * a MenuScreen object.
	 * @param keyCode the game action constant of the key
	 */
	public final void handleKey(int keyCode)
	{
		// keyCode is a game action, as passed by MenuScreen. The value wraps: with range 0 to 10,
		// LEFT at 0 gives 10 and RIGHT at 10 gives 0.
		switch (keyCode)
		{
			case Canvas.LEFT:
				value--;
				if (value < minValue)
				{
					value = maxValue;
				}
				break;
			case Canvas.RIGHT:
				value++;
				if (value > maxValue)
				{
					value = minValue;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Returns the value of this item.
	 */
	public final Object getValue()
	{
		// A new Integer is created on every call.
		return new Integer(value);
	}
}
