package zalrivio.menu;

/**
 * An interface that must be implemented on a class
 * that handles Selection actions.
 */
public interface SelectionListener
{
	/**
	 * This method is called when the user
	 * presses the select button.
	 * @param which the selection code
	 */
	public void onSelect(int which);
}
