package zalrivio.image;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A class for utility functions
 * used in drawing operations. The methods
 * of this class are static, and must be
 * called directly with the class name,
 * for example:
 * <pre>
 *    Image img = Image.createImage(100, 100);
 *    Graphics g = img.getGraphics();
 *    GraphicsUtils.drawString("Test String", 0, 0, g);
 * </pre>
 */
public final class GraphicsUtils
{
	/**
	 * Loads an image file as an Image object.
	 * This is a substitute for the createImage(String)
	 * method that provides exception handling for more
	 * flexible use. If the specified file does not exist
	 * or an I/O error occurs when reading, a new
	 * MobileGraphicException is thrown.
	 * @param filename a String path to the image (file name)
	 * @return the Image object for this image
	 */
	public static Image loadImage(String filename)
		throws MobileGraphicException
	{
		Image result = null;

		try
		{
			// Image.createImage(String) throws NullPointerException for a null name. Both failure
			// cases become this unchecked exception, which does not carry the original cause.
			result = Image.createImage(filename);
		}
		catch (IOException e)
		{
			throw new MobileGraphicException("Cannot load file: " + filename);
		}
		catch (NullPointerException e)
		{
			throw new MobileGraphicException("Invalid file name: " + filename);
		}

		return result;
	}

	/**
	 * Returns a simple image filled with a single
	 * color for use in background images.
	 * @param width the width of the image
	 * @param height the height of the image
	 * @param rgb the RGB value of the background
	 */
	public static Image createFilledImage(int width, int height, int rgb)
	{
		// The image is mutable, so callers can keep drawing on it through getGraphics().
		Image img = Image.createImage(width, height);
		Graphics g = img.getGraphics();
		g.setColor(rgb);
		g.fillRect(0, 0, width, height);
		return img;
	}

	/**
	 * Draws the image
	 * @param image the Image object to draw
	 * @param x the X coordinate
	 * @param y the Y coordinate
	 */
	public static void drawImage(Image image, int x, int y, Graphics g)
	{
		// An anchor of 0 means (x, y) is the upper-left corner.
		g.drawImage(image, x, y, 0);
	}

	/**
	 * Draws the specified character array using
	 * the previously-set font and color.
	 */
	private static void drawChars(char[] data, int x, int y, Graphics g)
	{
		g.drawChars(data, 0, data.length, x, y, 0);
	}

	/**
	 * Draws the specified character array using
	 * the specified color.
	 */
	private static void drawCharsColored(char[] data, int x, int y, int rgb, Graphics g)
	{
		g.setColor(rgb);
		drawChars(data, x, y, g);
	}

	/**
	 * Draws the specified String using
	 * the specified color.
	 */
	public static void drawStringColored(String str, int x, int y, int rgb, Graphics g)
	{
		g.setColor(rgb);
		drawString(str, x, y, g);
	}

	/**
	 * Draws the specified String using
	 * the previously-set font and color.
	 */
	public static void drawString(String str, int x, int y, Graphics g)
	{
		g.drawString(str, x, y, 0);
	}

	/**
	 * Draws the specified character array
	 * centered horizontally.
	 * @param charArray a char array containing the letters
	 * @param font a Font object to use for the letters
	 * @param rgb the color value in the RGB format
	 * @param y the Y coordinate where the char array is drawn
	 * @param width the width of the destination Graphics object
	 * @param g a Graphics object to which the char array is drawn
	 */
	public static void drawCenteredChars(char[] charArray, Font font, int y, int width, int rgb, Graphics g)
	{
		// x is (width - text width) / 2. For example, width 176 and text 60 give 58. Text wider
		// than width gets a negative x and is clipped on both sides.
		drawCharsColored(charArray, (width - font.charsWidth(charArray, 0, charArray.length)) / 2, y, rgb, g);
	}

	/**
	 * Returns a Vector of the lines of the
	 * specified String, word-wrapped.
	 * @param text the String to wrap
	 * @param font the Font object that appears
	 * @param width the maximum width in pixels
	 */
	public static Vector wrapText(String text, Font font, int width)
	{
		// Lines break only at spaces. Words are never split, so a single word wider than width
		// still forms one line.
		char[] data = text.toCharArray();

		// The spaces are counted first so the index array can be sized exactly in the second pass.
		int numSpaces = 0;
		for (int i = 0; i < data.length; i++)
		{
			if (data[i] == ' ')
			{
				numSpaces++;
			}
		}

		int[] spaceIndexes = new int[numSpaces];

		int which = 0;
		for (int i = 0; i < data.length; i++)
		{
			if (data[i] == ' ')
			{
				spaceIndexes[which++] = i;
			}
		}

		Vector lines = new Vector();

		int start = 0;
		for (int i = 0; i < spaceIndexes.length; i++)
		{
			// The measured width stops before the space. When it exceeds width, the line ends at
			// the previous space, which is dropped, and the next line starts after it. A first word
			// wider than width has no previous space to break at, so the next space ends its line.
			if (i > 0 && font.charsWidth(data, start, spaceIndexes[i] - start) > width)
			{
				lines.addElement(new String(data, start, spaceIndexes[i - 1] - start));
				start = spaceIndexes[i - 1] + 1;
			}
		}

		// With 6-pixel characters and width 60, "aaaa bbbb cccc" is 84 pixels. It splits into
		// "aaaa bbbb " (keeping its trailing space) and "cccc". A text with no space is one line.
		if (spaceIndexes.length > 0 && font.charsWidth(data, start, data.length - start) > width)
		{
			lines.addElement(new String(data, start, spaceIndexes[spaceIndexes.length - 1] - start + 1));
			lines.addElement(new String(data, spaceIndexes[spaceIndexes.length - 1] + 1, 
				data.length - (spaceIndexes[spaceIndexes.length - 1] + 1)));
		}
		else
		{
			lines.addElement(new String(data, start, data.length - start));
		}

		return lines;
	}
}
