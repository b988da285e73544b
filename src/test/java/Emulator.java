import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Player;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs SwitchOnMain in MicroEmulator with no window, and works it as a user does: keys and soft
 * keys go through the emulator's display, and what the MIDlet prints is kept.
 */
public final class Emulator {

	/** A condition that the tests wait for. */
	public abstract static class Condition {
		public abstract boolean holds();
	}

	private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	//The last MIDlet started
	private static Object midlet = null;

	static {
		final PrintStream console = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				synchronized (printed) {
					printed.write(b);
				}
				console.write(b);
			}
		}, true));
	}

	/**
	 * Starts the MIDlet on a screen of the given size, and waits for its first screen.
	 */
	public static void start(int width, int height) {
		// The game loop of an earlier MIDlet would go on ticking the new MIDlet's board.
		if (midlet != null && field(midlet, "mainScreen") != null) {
			((GameCanvas)field(midlet, "mainScreen")).dispose();
		}
		Headless.main(new String[] {"--resizableDevice", String.valueOf(width),
			String.valueOf(height), "--appclassloader", "system", "SwitchOnMain"});
		midlet = MIDletBridge.getCurrentMIDlet();
		waitFor(new Condition() {
			public boolean holds() {
				return current() != null;
			}
		});
	}

	public static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	public static Displayable current() {
		return MIDletBridge.getMIDletAccess() == null || display() == null ? null
			: display().getCurrent();
	}

	/**
	 * Presses and releases the key of a game action (Canvas.UP, Canvas.FIRE, ...).
	 */
	public static void press(int gameAction) {
		pressKey(((Canvas)current()).getKeyCode(gameAction));
	}

	/**
	 * Presses a soft key, which the emulator hands to a full-screen canvas as a raw key code.
	 */
	public static void softKey() {
		pressKey(-7);
	}

	private static void pressKey(int key) {
		// The key may end the MIDlet, and its display with it, before the key is released.
		DisplayAccess display = display();
		display.keyPressed(key);
		display.keyReleased(key);
		pause(100);
	}

	/**
	 * Reads a field that the classes keep to themselves.
	 */
	public static Object field(Object owner, String name) {
		for (Class c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/**
	 * Puts a player under the given sound name that counts its starts, in place of the AMR player
	 * that MicroEmulator cannot create.
	 */
	public static int[] countStarts(String sound) {
		final int[] starts = {0};
		Object player = Proxy.newProxyInstance(Player.class.getClassLoader(),
			new Class[] {Player.class}, new InvocationHandler() {
				public Object invoke(Object proxy, Method method, Object[] args) {
					if (method.getName().equals("start")) {
						starts[0]++;
					}
					return null;
				}
			});
		((Hashtable)field(SwitchOnMain.getSoundPlayer(), "players")).put(sound, player);
		return starts;
	}

	/**
	 * From the title menu, picks the level (1-based) on the level screen and starts it.
	 */
	public static GameBoard startLevel(int level) {
		press(Canvas.DOWN);
		press(Canvas.FIRE);
		waitForScreen(LevelSelectScreen.class);
		while (((Integer)((LevelSelectScreen)current()).getItem(0).getValue()).intValue() != level) {
			press(Canvas.RIGHT);
		}
		press(Canvas.FIRE);
		waitForScreen(GameCanvas.class);
		return SwitchOnMain.getBoard();
	}

	/**
	 * Makes one move with the keys and waits until the bugs have had their turn.
	 */
	public static void move(int gameAction) {
		final GameBoard board = SwitchOnMain.getBoard();
		final int moves = board.moves;
		press(gameAction);
		waitFor(new Condition() {
			public boolean holds() {
				synchronized (board) {
					return board.moves != moves && board.getSkuld().getState() == 1;
				}
			}
		});
	}

	public static String cell(Actor actor) {
		return actor.getCell().getCol() + "," + actor.getCell().getRow();
	}

	public static String printed() {
		synchronized (printed) {
			return printed.toString();
		}
	}

	/**
	 * Waits up to 20 s for the condition, and fails if it does not come.
	 */
	public static void waitFor(Condition condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			pause(20);
		}
	}

	public static void waitForScreen(final Class screen) {
		waitFor(new Condition() {
			public boolean holds() {
				return screen.isInstance(current());
			}
		});
	}

	public static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}
}
