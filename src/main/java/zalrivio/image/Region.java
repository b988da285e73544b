package zalrivio.image;

/**
 * Class that defines a subrectangle
 * of an image.
 */
public final class Region
{
	/**
	 * transform is passed unchanged as the transform argument of Graphics.drawRegion. The
	 * coordinates are in the pixels of the source image.
	 */
	public int x, y, width, height, transform;

	/**
	 * Constructor that specifies the region
	 * bounds.
	 * @param x The X coordinate of the upper-left corner
	 * @param y The Y coordinate of the upper-left corner
	 * @param width The width of the region in pixels
	 * @param height The height of the region in pixels
	 */
	public Region(int x, int y, int width, int height)
	{
		// A transform of 0 draws the region without rotation or mirroring.
		this(x, y, width, height, 0);
	}

	/**
	 * Constructor that specifies the region
	 * bounds and transform.
	 * @param x The X coordinate of the upper-left corner
	 * @param y The Y coordinate of the upper-left corner
	 * @param width The width of the region in pixels
	 * @param height The height of the region in pixels
	 * @param transform The transform parameter in the Graphics.drawRegion() method
	 */
	public Region(int x, int y, int width, int height, int transform)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.transform = transform;
	}
}
