package zalrivio.image;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A base class for scrollable image or
 * shape animations.
 */
public abstract class FrameScroller extends AnimationBase
{
	protected Vector frames;
	/**
	 * speed is the number of advancing ticks that one pass from start to end takes. ticksPerFrame
	 * is the number of render calls per tick.
	 */
	protected int frameIndex, elapsed, speed, tickCount, direction, ticksPerFrame;
	protected int startX, startY, endX, endY, stepX, stepY, remainderX, remainderY, intervalX, intervalY;
	protected int offsetX, offsetY;

	public FrameScroller()
	{
		reset();

		// reset() above does not touch frames, so calling it before the Vector exists is harmless.
		frames = new Vector();

		// A speed of 0 tells setRange to derive the speed from the frame count.
		setSpeed(0);
		setTicksPerFrame(1);

		stepX = stepY = 0;
		remainderX = remainderY = 0;
		intervalX = intervalY = 0;

		tickCount = 0;
		direction = 1;
	}

	public final void setRange(int startX, int startY, int endX, int endY)
	{
		// Restarts elapsed and the offsets so the new range begins at its start point.
		reset();

		if (getSpeed() == 0)
		{
			setSpeedFromFrameCount();
		}

		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;

		// Speed must be non-zero here. If there are no frames, or the mode is not 1 or 2, it
		// stays 0 and the division throws ArithmeticException. The integer step drops the leftover
		// distance. For example, 0 to 10 over speed 4 gives a step of 2, a remainder of 2 and an
		// interval of 2.
		stepX = (this.endX - this.startX) / getSpeed();
		stepY = (this.endY - this.startY) / getSpeed();

		// When the distance is shorter than speed, the step is 0 and no remainder is kept, so that
		// axis does not move.
		if(stepX != 0)
		{
			remainderX = (this.endX - this.startX) - stepX * getSpeed();
			if(remainderX != 0)
			{
				intervalX = getSpeed() / remainderX;
			}
		}

		if(stepY != 0)
		{
			remainderY = (this.endY - this.startY) - stepY * getSpeed();
			if(remainderY != 0)
			{
				intervalY = getSpeed() / remainderY;
			}
		}
	}

	/**
	 * The mode picks the frame order. In mode 1 (wrap), one pass lasts frames.size() ticks. In mode
	 * 2 (bounce), it lasts twice that. Other modes leave the speed unchanged.
	 */
	public final void setSpeedFromFrameCount()
	{
		switch(getMode())
		{
			case 1: setSpeed(frames.size()); break;
			case 2: setSpeed(frames.size() * 2); break;
			default: break;
		}
	}

	/**
	 * Sets the length of time required for this
	 * scroller to complete in ticks.
	 * @param speed the integer value representing the length of time in ticks
	 * @see #setTicksPerFrame
	 */
	public final void setSpeed(int speed)
	{
		this.speed = speed;
	}

	/**
	 * Returns the length of time this scroller
	 * takes to complete in ticks.
	 * @return the integer value representing the length of time in ticks
	 */
	public final int getSpeed()
	{
		return speed;
	}

	protected abstract void drawFrame(Graphics g);

	/**
	 * Adds the Object representing a new frame
	 * to this scroller object. Implementations
	 * of this class must know what Object type
	 * to pass to this method.
	 * @param frame the Object representing this frame
	 */
	public final void addFrame(Object frame)
	{
		frames.addElement(frame);
	}

	/**
	 * Sets the number of ticks each frame
	 * is shown.
	 * @param ticksPerFrame the number of ticks to appear for each frame
	 * @see #getSpeed
	 */
	public final void setTicksPerFrame(int ticksPerFrame)
	{
		this.ticksPerFrame = ticksPerFrame;
	}

	public static int abs(int i)
	{
		return i < 0 ? -i : i;
	}

	/**
	 * Resets this scroller to the
	 * initial position.
	 */
	public final void reset()
	{
		super.reset();

		elapsed = frameIndex = offsetX = offsetY = 0;
	}

	/**
	 * Draws the next frame to the specified
	 * Graphics object.
	 * @param g the Graphics object that will receive the next frame.
	 */
	public final void render(Graphics g)
	{
		if(isRunning())
		{
			drawFrame(g);

			if(paused)
			{
				return;
			}

			tickCount++;
			if(tickCount == ticksPerFrame)
			{
				tickCount = 0;

				switch(getMode())
				{
					case 1:
						frameIndex++;
						if (frameIndex == frames.size())
						{
							frameIndex = 0;
						}
						break;
					// Bounce mode needs at least two frames. With 4 frames the index runs
					// 0,1,2,3,2,1,0,1,...
					case 2:
						frameIndex += direction;
						if (frameIndex >= frames.size())
						{
							frameIndex = frames.size() - 2;
							direction = -1;
						}
						else if (frameIndex < 0)
						{
							frameIndex = 1;
							direction = 1;
						}
						break;
					default:
						break;
				}

				elapsed++;
				advanceOffsets();

				// After speed ticks the position goes back to the start, and running takes the
				// looping flag.
				if(elapsed == getSpeed())
				{
					running = isLooping();
					elapsed = 0;
					offsetX = 0;
					offsetY = 0;
				}
			}
		}
	}

	/**
	 * Adds the leftover pixels one at a time, every interval ticks, and stops at the full
	 * distance. Over 0 to 10 at speed 4, the offset becomes 1 at tick 2 and 2 at tick 4.
	 */
	protected final void advanceOffsets()
	{
		// interval is only set when the remainder is non-zero, so this check also keeps the modulo
		// below from dividing by zero.
		if (remainderX != 0)
		{
			if (abs(remainderX) >= abs(offsetX))
			{
				if (elapsed % intervalX == 0)
				{
					if (abs(getSpeed() * stepX + offsetX) < abs(endX - startX))
					{
						offsetX += endX > startX ? 1 : -1;
					}
				}
			}
		}

		if (remainderY != 0)
		{
			if (abs(remainderY) >= abs(offsetY))
			{
				if (elapsed % intervalY == 0)
				{
					if (abs(getSpeed() * stepY + offsetY) < abs(endY - startY))
					{
						offsetY += endY > startY ? 1 : -1;
					}
				}
			}
		}
	}
}
