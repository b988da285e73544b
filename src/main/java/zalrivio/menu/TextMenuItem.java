package zalrivio.menu;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import zalrivio.image.GraphicsUtils;

/**
 * A concrete class that represents menu
 * items whose values are strings.
 */
public final class TextMenuItem extends ValueMenuItem
{
	/**
	 * Font and colors are static and shared by every TextMenuItem. The setters affect all items at
	 * once.
	 */
	protected static Font labelFont = MenuCanvas.getSmallFont();
	protected static int selectedColor = 0x00ff0000, unselectedColor = 0x0000ff00;

	private TextMenuItem(Object value, int x, int y)
	{
		// The value must be a String, otherwise the cast throws ClassCastException. A copy of it
		// is stored.
		super(new String((String)value), x, y);
	}

	/**
	 * Constructor that only specifies line
	 * position and value.
	 * @param value the string value
	 * @param y the position of this menu item in the Y coordinate
	 */
	public TextMenuItem(Object value, int y)
	{
		// x = -1 marks the item as centered horizontally.
		this(value, -1, y);
	}

	public final void drawSelected(Graphics g)
	{
		g.setFont(labelFont);
		// Centering uses lineWidth, starting at x 0. Otherwise the string is drawn
		// with (x, y) as its upper-left corner.
		if(x == -1)
		{
			GraphicsUtils.drawCenteredChars
			(
				((String)value).toCharArray(),
				labelFont, y, lineWidth, selectedColor, g
			);
		}
		else
		{
			GraphicsUtils.drawStringColored(((String)value), x, y, selectedColor, g);
		}
	}

	public final void drawUnselected(Graphics g)
	{
		g.setFont(labelFont);
		if(x == -1)
		{
			GraphicsUtils.drawCenteredChars
			(
				((String)value).toCharArray(),
				labelFont, y, lineWidth, unselectedColor, g
			);
		}
		else
		{
			GraphicsUtils.drawStringColored(((String)value), x, y, unselectedColor, g);
		}
	}

	/**
	 * Sets the font of the label.
	 */
	public static void setLabelFont(Font labelFont)
	{
		TextMenuItem.labelFont = labelFont;
	}

	/**
	 * Sets the label and value color.
	 * @param unselectedColor the color of the label (RGB format)
	 */
	public static void setUnselectedColor(int unselectedColor)
	{
		TextMenuItem.unselectedColor = unselectedColor;
	}

	/**
	 * Sets the label and value color.
	 * @param selectedColor the color of the label (RGB format)
	 */
	public static void setSelectedColor(int selectedColor)
	{
		TextMenuItem.selectedColor = selectedColor;
	}
}
