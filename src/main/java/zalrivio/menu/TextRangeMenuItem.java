package zalrivio.menu;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import zalrivio.image.GraphicsUtils;

/**
 * A concrete class that represents a range menu
 * item whose label is a string.
 */
public final class TextRangeMenuItem extends RangeMenuItem
{
	/**
	 * Font and colors are static and shared by every instance. setLabelFont and setSelectedColor
	 * affect all items at once.
	 */
	protected static Font labelFont = MenuCanvas.getSmallFont();
	protected static int selectedColor = 0x00ff0000, unselectedColor = 0x0000ff00;

	private TextRangeMenuItem(Object label, int x, int y, int value, int minValue, int maxValue)
	{
		// The label must be a String, otherwise the cast throws ClassCastException. A copy of it
		// is stored.
		super(new String((String)label), x, y, value, minValue, maxValue);
	}

	/**
	 * Constructor that only specifies line
	 * position and value.
	 * @param label An object representing the label string
	 * @param y the position of this menu item in the Y coordinate
	 * @param minValue the minimum value
	 * @param maxValue the maximum value
	 */
	public TextRangeMenuItem(Object label, int y, int value, int minValue, int maxValue)
	{
		// x = -1 marks the item as centered horizontally.
		this(label, -1, y, value, minValue, maxValue);
	}

	public final void drawSelected(Graphics g)
	{
		g.setFont(labelFont);
		if(x == -1)
		{
			// The text reads "label: value", for example "Volume: 5". It is centered within
			// lineWidth pixels, starting at x 0.
			GraphicsUtils.drawCenteredChars
			(
				(((String)label) + ": " + String.valueOf(value)).toCharArray(),
				labelFont, y, lineWidth, selectedColor, g
			);
		}
		else
		{
			GraphicsUtils.drawStringColored(((String)label) + ": " + String.valueOf(value), x, y, selectedColor, g);
		}
	}

	public final void drawUnselected(Graphics g)
	{
		g.setFont(labelFont);
		if(x == -1)
		{
			GraphicsUtils.drawCenteredChars
			(
				(((String)label) + ": " + String.valueOf(value)).toCharArray(),
				labelFont, y, lineWidth, unselectedColor, g
			);
		}
		else
		{
			GraphicsUtils.drawStringColored(((String)label) + ": " + String.valueOf(value), x, y, unselectedColor, g);
		}
	}

	/**
	 * Sets the font of the label.
	 */
	public static void setLabelFont(Font labelFont)
	{
		TextRangeMenuItem.labelFont = labelFont;
	}

	/**
	 * Sets the label and value color of the selected item.
	 * @param selectedColor the color of the label (RGB format)
	 */
	public static void setSelectedColor(int selectedColor)
	{
		TextRangeMenuItem.selectedColor = selectedColor;
	}
}
