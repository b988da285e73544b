package zalrivio.image;

/**
 * Shared state for the frame animations: mode, looping, paused and running. running starts false
 * and is set only by start() and cleared by reset().
 */
public abstract class AnimationBase
{
	protected int mode;
	protected boolean looping;
	protected boolean paused;
	protected boolean running;

	public AnimationBase()
	{
		setMode(1);
		setLooping(false);
		paused = false;
	}

	public final void setLooping(boolean isLooping)
	{
		this.looping = isLooping;
	}

	public final boolean isLooping() 
	{
		return looping;
	}

	public final void setMode(int mode)
	{
		this.mode = mode;
	}

	public final int getMode() 
	{
		return mode;
	}

	public final boolean isRunning()
	{
		return running;
	}

	public final void start()
	{
		this.running = true;
	}

	/**
	 * Subclasses that override this should call it so that running is cleared.
	 */
	public void reset()
	{
		running = false;
	}
}
