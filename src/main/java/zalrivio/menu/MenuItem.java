package zalrivio.menu;

import javax.microedition.lcdui.Graphics;

/*
 * An abstract class for the items
 * shown on a MenuScreen.
 */
public abstract class MenuItem
{
	protected int x, y;
	/**
	 * Shared by every item. The text items pass it as the width to center within when x is -1.
	 */
	protected static int lineWidth = 0;

	public MenuItem(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	/**
	 * Called when this item is selected.
	 * @param g A graphics object on which this image is drawn
	 */
	public abstract void drawSelected(Graphics g);

	/**
	 * Called when this item is not selected.
	 * @param g A graphics object on which this image is drawn
	 */
	public abstract void drawUnselected(Graphics g);

	/**
	 * Returns the value of this MenuItem.
	 */
	public abstract Object getValue();

	public static void setLineWidth(int lineWidth)
	{
		MenuItem.lineWidth = lineWidth;
	}
}
