package zalrivio.image;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A class representing an animation composed from individual
 * frames. Each frame must consist of rectangular areas that define
 * individual frame of an image, or a tiled image.
 */
public final class ImageScroller extends FrameScroller
{
	/**
	 * Every frame added to this scroller must be a Region into this image, because drawing casts
	 * each element to Region.
	 */
	protected Image image;

	/**
	 * Constructor that takes an Image object.
	 * @param image An Image object.
	 */
	public ImageScroller(Image image)
	{
		super();

		this.image = image;
	}

	protected final void drawFrame(Graphics g)
	{
		// Position is start + step * elapsed + offset. For example, start 0, step 2, elapsed 3 and
		// offset 1 give x = 7.
		drawFrameTransformed
		(
			frameIndex,
			startX + stepX * elapsed + offsetX,
			startY + stepY * elapsed + offsetY,
			((Region)frames.elementAt(frameIndex)).transform,
			g
		);
	}

	/**
	 * Draws the specified frame at the specified coordinates
	 * using the frame's own transform.
	 * @param frameIndex The index number of this frame
	 * @param x The X coordinate in the Graphics object
	 * @param y The Y coordinate in the Graphics object
	 * @param g This animation object is drawn to this Graphics object
	 */
	public final void drawFrameAt(int frameIndex, int x, int y, Graphics g)
	{
		// An anchor of 0 is treated as TOP|LEFT, so (x, y) is the upper-left corner of the drawn
		// region.
		g.drawRegion
		(
			image,
			((Region)frames.elementAt(frameIndex)).x,
			((Region)frames.elementAt(frameIndex)).y,
			((Region)frames.elementAt(frameIndex)).width,
			((Region)frames.elementAt(frameIndex)).height,
			((Region)frames.elementAt(frameIndex)).transform,
			x,
			y,
			0
		);
	}

	/**
	 * Draws the specified frame at the specified coordinates in the
	 * transformed state.
	 * @param frameIndex The index number of this frame
	 * @param x The X coordinate in the Graphics object
	 * @param y The Y coordinate in the Graphics object
	 * @param transform The transform operation in the Graphics.drawRegion() method. Refer to documentation of this method for details. 
	 * @param g This animation object is drawn to this Graphics object
	 */
	public final void drawFrameTransformed(int frameIndex, int x, int y, int transform, Graphics g)
	{
		// The frame's own transform is ignored here in favour of the transform argument.
		g.drawRegion
		(
			image,
			((Region)frames.elementAt(frameIndex)).x,
			((Region)frames.elementAt(frameIndex)).y,
			((Region)frames.elementAt(frameIndex)).width,
			((Region)frames.elementAt(frameIndex)).height,
			transform,
			x,
			y,
			0
		);
	}
}
