/*
 * Drives the MIDlet through key presses and soft keys on a freshly started emulator for each test,
 * covering the title menu, its screens and both ways to quit. selected() and the item count read
 * private fields of the current screen by name. waitForEnd polls until the running MIDlet is no
 * longer SwitchOnMain, after which the printed output shows how it ended.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The start, the title menu and its screens, on the default 176x220 screen.
 */
public class TitleTest {

	@Before
	public void start() {
		Emulator.start(176, 220);
		Emulator.waitForScreen(OpeningScreen.class);
	}

	private static int selected() {
		return ((Integer)Emulator.field(Emulator.current(), "selectedIndex")).intValue();
	}

	private static void waitForEnd() {
		Emulator.waitFor(new Emulator.Condition() {
			public boolean holds() {
				return !(MIDletBridge.getCurrentMIDlet() instanceof SwitchOnMain);
			}
		});
	}

	@Test
	public void startSetsTheLargeLayoutAndShowsTheFiveItemMenu() {
		assertSame("176x182", ScreenLayout.sizeName);
		assertEquals("/images/176x182.png", ScreenLayout.imagePath);
		assertEquals(5, ((Vector)Emulator.field(Emulator.current(), "items")).size());
	}

	@Test
	public void titleMenuWrapsAndExitItemEndsTheMidlet() {
		Emulator.press(Canvas.DOWN);
		assertEquals(1, selected());
		// From index 1, two UPs go through 0 to 4, so the menu wraps. DOWN wraps back to 0, and
		// one more UP returns to the last item, which exits.
		Emulator.press(Canvas.UP);
		Emulator.press(Canvas.UP);
		assertEquals(4, selected());
		Emulator.press(Canvas.DOWN);
		assertEquals(0, selected());
		Emulator.press(Canvas.UP);
		Emulator.press(Canvas.FIRE);
		waitForEnd();
		assertTrue(Emulator.printed().contains("SWITCH ON! v1.0: NORMAL EXIT"));
	}

	@Test
	public void exitCommandEndsTheMidlet() {
		Emulator.softKey();
		waitForEnd();
		assertTrue(Emulator.printed().contains("SWITCH ON! v1.0: NORMAL EXIT"));
	}

	@Test
	public void loadLevelStartsTheChosenLevelAndKeepsTheChoice() {
		// startLevel takes the one-based number 7, which is stored as index 6. State 1 means the
		// player is waiting for a move.
		GameBoard board = Emulator.startLevel(7);
		assertEquals(6, GameBoard.level);
		assertEquals(1, board.getSkuld().getState());

		// After leaving through the options menu and coming back from the title, the level screen
		// still offers 7.
		Emulator.softKey();
		Emulator.waitForScreen(OptionsMenu.class);
		Emulator.press(Canvas.UP);
		Emulator.press(Canvas.FIRE);
		Emulator.waitForScreen(OpeningScreen.class);
		Emulator.press(Canvas.DOWN);
		Emulator.press(Canvas.FIRE);
		Emulator.waitForScreen(LevelSelectScreen.class);
		assertEquals(new Integer(7), ((LevelSelectScreen)Emulator.current()).getItem(0).getValue());
	}

	@Test
	public void levelChoiceWrapsBothWaysAndCancelGoesBack() {
		Emulator.press(Canvas.DOWN);
		Emulator.press(Canvas.FIRE);
		Emulator.waitForScreen(LevelSelectScreen.class);
		LevelSelectScreen screen = (LevelSelectScreen)Emulator.current();
		// LEFT counts down until 1. One more LEFT wraps to 50, and RIGHT wraps back to 1.
		while (((Integer)screen.getItem(0).getValue()).intValue() != 1) {
			Emulator.press(Canvas.LEFT);
		}
		Emulator.press(Canvas.LEFT);
		assertEquals(new Integer(50), screen.getItem(0).getValue());
		Emulator.press(Canvas.RIGHT);
		assertEquals(new Integer(1), screen.getItem(0).getValue());

		// The soft key cancels, and the title keeps the level item, index 1, selected.
		Emulator.softKey();
		Emulator.waitForScreen(OpeningScreen.class);
		assertEquals(1, selected());
	}

	@Test
	public void howToPlayScrollsAndFireReturns() {
		Emulator.press(Canvas.DOWN);
		Emulator.press(Canvas.DOWN);
		Emulator.press(Canvas.FIRE);
		Emulator.waitForScreen(HowToPlayMenu.class);
		// The how-to-play screen starts at 0. Two DOWNs reach 2, and UP returns to 1.
		Emulator.press(Canvas.DOWN);
		Emulator.press(Canvas.DOWN);
		assertEquals(2, selected());
		Emulator.press(Canvas.UP);
		assertEquals(1, selected());
		Emulator.press(Canvas.FIRE);
		Emulator.waitForScreen(OpeningScreen.class);
	}

	@Test
	public void creditsScrollAndBackReturns() {
		// Two UPs from 0 wrap through 4 to index 3, the credits item. Unlike the title menu, UP at
		// 0 in the credits stays at 0.
		Emulator.press(Canvas.UP);
		Emulator.press(Canvas.UP);
		Emulator.press(Canvas.FIRE);
		Emulator.waitForScreen(CreditsMenu.class);
		Emulator.press(Canvas.UP);
		assertEquals(0, selected());
		Emulator.press(Canvas.DOWN);
		assertEquals(1, selected());
		Emulator.softKey();
		Emulator.waitForScreen(OpeningScreen.class);
	}

	@Test
	public void levelMissingFromTheDataEndsWithBadDataError() {
		// Level 51 is past the level data, so loading it ends the MIDlet with BAD DATA ERROR
		// printed.
		LevelSelectScreen.selectedLevel = 51;
		Emulator.press(Canvas.DOWN);
		Emulator.press(Canvas.FIRE);
		Emulator.waitForScreen(LevelSelectScreen.class);
		Emulator.press(Canvas.FIRE);
		waitForEnd();
		assertTrue(Emulator.printed().contains("BAD DATA ERROR"));
	}
}
