package zalrivio.menu;

/**
 * An interface that must be added to the
 * MenuItem object associated with menus that
 * respond to keys.
 */
public interface KeyHandler
{
	/**
	 * Called when handling key code by
	 * a MenuScreen object.
	 * @param keyCode the game action of the pressed key
	 */
	public void handleKey(int keyCode);
}
