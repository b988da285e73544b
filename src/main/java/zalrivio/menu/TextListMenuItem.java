package zalrivio.menu;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import zalrivio.image.GraphicsUtils;

/**
 * A concrete class that represents menu
 * items whose values are strings.
 */
public final class TextListMenuItem extends ListMenuItem
{
	/**
	 * Font and colors are static and shared by every TextListMenuItem. The setters affect all
	 * items at once.
	 */
	protected static Font labelFont = MenuCanvas.getSmallFont();
	protected static int selectedColor = 0x00ff0000, unselectedColor = 0x0000ff00;

	private TextListMenuItem(int x, int y)
	{
		super(x, y);
	}

	/**
	 * Constructor that only specifies line
	 * position and value.
	 * @param y the position of this menu item in the Y coordinate
	 */
	public TextListMenuItem(int y)
	{
		// x = -1 marks the item as centered horizontally. Every value added must be a String.
		this(-1, y);
	}

	public final void drawSelected(Graphics g)
	{
		g.setFont(labelFont);
		// Shows only the current value. Centering uses lineWidth, starting at x 0.
		if(x == -1)
		{
			GraphicsUtils.drawCenteredChars
			(
				((String)values.elementAt(index)).toCharArray(),
				labelFont, y, lineWidth, selectedColor, g
			);
		}
		else
		{
			GraphicsUtils.drawStringColored(((String)values.elementAt(index)), x, y, selectedColor, g);
		}
	}

	public final void drawUnselected(Graphics g)
	{
		g.setFont(labelFont);
		if(x == -1)
		{
			GraphicsUtils.drawCenteredChars
			(
				((String)values.elementAt(index)).toCharArray(),
				labelFont, y, lineWidth, unselectedColor, g
			);
		}
		else
		{
			GraphicsUtils.drawStringColored(((String)values.elementAt(index)), x, y, unselectedColor, g);
		}
	}

	/**
	 * Sets the font of the label.
	 */
	public static void setLabelFont(Font labelFont)
	{
		TextListMenuItem.labelFont = labelFont;
	}

	/**
	 * Sets the label and value color.
	 * @param unselectedColor the color of the label (RGB format)
	 */
	public static void setUnselectedColor(int unselectedColor)
	{
		TextListMenuItem.unselectedColor = unselectedColor;
	}

	/**
	 * Sets the label and value color.
	 * @param selectedColor the color of the label (RGB format)
	 */
	public static void setSelectedColor(int selectedColor)
	{
		TextListMenuItem.selectedColor = selectedColor;
	}
}
