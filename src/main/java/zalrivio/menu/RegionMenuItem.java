package zalrivio.menu;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A concrete class that represents menu
 * items whose values are regions of an image.
 */
public final class RegionMenuItem extends ValueMenuItem
{
	/**
	 * value must be an Image. region selects the part of it that is drawn.
	 */
	protected zalrivio.image.Region region;

	public RegionMenuItem(Object value, zalrivio.image.Region region, int x, int y)
	{
		super(value, x, y);
		this.region = region;
	}

	public final void drawSelected(Graphics g)
	{
		g.drawRegion
		(
			(Image)value, region.x, region.y, region.width,
			region.height, region.transform, x, y, 0
		);
	}

	/**
	 * Draws nothing, so only the selected item is visible.
	 */
	public final void drawUnselected(Graphics g)
	{

	}
}
