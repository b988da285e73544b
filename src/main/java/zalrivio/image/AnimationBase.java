package zalrivio.image;

/**
 * Shared state for the frame animations: delay, looping, paused and done. done starts false and is
 * set only by finish() and cleared by reset().
 */
public abstract class AnimationBase
{
	protected int delay;
	protected boolean looping;
	protected boolean paused;
	protected boolean done;

	public AnimationBase()
	{
		setDelay(1);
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

	public final void setDelay(int delay)
	{
		this.delay = delay;
	}

	public final int getDelay() 
	{
		return delay;
	}

	public final boolean isDone()
	{
		return done;
	}

	public final void finish()
	{
		this.done = true;
	}

	/**
	 * Subclasses that override this should call it so that done is cleared.
	 */
	public void reset()
	{
		done = false;
	}
}
