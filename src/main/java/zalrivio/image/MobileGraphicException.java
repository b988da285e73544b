package zalrivio.image;

/**
 * A custom exception class that is thrown
 * when an image cannot be loaded.
 */
public final class MobileGraphicException extends RuntimeException
{
	/**
	 * Constructor that takes no parameter.
	 */
	public MobileGraphicException()
	{
		
	}

	/**
	 * Constructor that takes a custom message string.
	 * @param message A custom message as a String
	 */	
	public MobileGraphicException(String message)
	{
		// The message always starts with this prefix. The no-argument constructor leaves the
		// message null.
		super("MOBILE GRAPHIC EXCEPTION: " + message);
	}
}
