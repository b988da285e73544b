package zalrivio.menu;

/*
 * An abstract class that incorporates
 * minimal value handling to the menuItem.
 */
public abstract class ValueMenuItem extends MenuItem
{
	/**
	 * Set once in the constructor. There is no setter, so getValue always returns this object.
	 */
	protected Object value;

	public ValueMenuItem(Object value, int x, int y)
	{
		super(x, y);

		this.value = value;
	}

	public final Object getValue()
	{
		return value;
	}
}
