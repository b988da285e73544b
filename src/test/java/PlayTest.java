/*
 * Plays whole games through the headless emulator with key presses and checks the board after each
 * step. Every test starts a fresh MIDlet on the title screen with sound on. The helpers start a
 * game or a chosen level, read the level's bugs from the board's private field, wait for the
 * player's state under the board's lock, and pick an options item by pressing down a given number
 * of times. Cells read "col,row", and states are the player's: 1 waiting, 5 hit.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

/**
 * Playing with the keys: moves, the bugs' turn, traps, the key, the exit, the options and the
 * sound, on the default 176x220 screen.
 */
public class PlayTest {

	private GameBoard board;

	@Before
	public void start() {
		Emulator.start(176, 220);
		Emulator.waitForScreen(OpeningScreen.class);
		SwitchOnMain.setSoundEnabled(true);
	}

	private void newGame() {
		Emulator.press(Canvas.FIRE);
		Emulator.waitForScreen(GameCanvas.class);
		this.board = SwitchOnMain.getBoard();
	}

	/**
	 * Read afresh on every call, since each load gives the board a new vector of bugs, added in
	 * the row-by-row order of the map.
	 */
	private Bug bug(int index) {
		return (Bug)((Vector)Emulator.field(this.board, "bugs")).elementAt(index);
	}

	private void waitForState(final int state) {
		Emulator.waitFor(new Emulator.Condition() {
			public boolean holds() {
				// A level is loaded under the board's lock, and is whole once the lock is free.
				synchronized (board) {
					return board.getSkuld().getState() == state;
				}
			}
		});
	}

	/**
	 * Downs count items from CONTINUE: 0 continues, 1 restarts the level, 2 switches the sound and
	 * 3 goes to the main menu.
	 */
	private void options(int downs) {
		Emulator.softKey();
		Emulator.waitForScreen(OptionsMenu.class);
		for (int i = 0; i < downs; i++) {
			Emulator.press(Canvas.DOWN);
		}
		Emulator.press(Canvas.FIRE);
	}

	@Test
	public void newGameStartsAtLevelOne() {
		// A new game is expected at level 0 whatever level was chosen before.
		GameBoard.setLevel(9);
		newGame();
		assertEquals(0, GameBoard.level);
		assertEquals("2,5", Emulator.cell(this.board.getSkuld()));
		assertEquals(1, this.board.getSkuld().getState());
		assertEquals(0, this.board.moves);
	}

	@Test
	public void arrowsMoveOneCellUnlessAWallOrTheEdgeAndFireHolds() {
		newGame();
		// Neither key can start a move from 2,5, so the pause only gives the game loop ticks in
		// which a wrong move would show.
		Emulator.press(Canvas.UP);
		Emulator.press(Canvas.DOWN);
		Emulator.pause(300);
		assertEquals("2,5", Emulator.cell(this.board.getSkuld()));
		assertEquals(0, this.board.moves);
		Emulator.move(Canvas.RIGHT);
		assertEquals("3,5", Emulator.cell(this.board.getSkuld()));
		Emulator.press(Canvas.RIGHT);
		Emulator.pause(300);
		assertEquals("3,5", Emulator.cell(this.board.getSkuld()));
		// Fire holds position yet still counts as a move.
		Emulator.move(Canvas.FIRE);
		assertEquals("3,5", Emulator.cell(this.board.getSkuld()));
		assertEquals(2, this.board.moves);
	}

	@Test
	public void whiteBugTakesTwoStepsHorizontallyFirst() {
		newGame();
		assertEquals("4,0", Emulator.cell(bug(0)));
		Emulator.move(Canvas.LEFT);
		assertEquals("2,0", Emulator.cell(bug(0)));
	}

	@Test
	public void redBugStepsVerticallyFirstAndCatchingThePlayerRestartsTheLevel() {
		this.board = Emulator.startLevel(2);
		assertEquals("0,5", Emulator.cell(bug(0)));
		// Up is walled, so it steps right, then up.
		Emulator.move(Canvas.DOWN);
		assertEquals("1,4", Emulator.cell(bug(0)));
		// Pressed rather than moved, so the test can see the hit state 5 before the reload brings
		// back state 1 with everything at its start.
		Emulator.press(Canvas.DOWN);
		waitForState(5);
		waitForState(1);
		assertEquals("2,3", Emulator.cell(this.board.getSkuld()));
		assertEquals("0,5", Emulator.cell(bug(0)));
		assertEquals(0, this.board.moves);
	}

	@Test
	public void trapKillsThePlayerAndTheLevelStartsAgain() {
		this.board = Emulator.startLevel(6);
		Emulator.press(Canvas.RIGHT);
		waitForState(5);
		assertTrue(this.board.getSkuld().getCell() instanceof TileBackground);
		waitForState(1);
		assertEquals("3,0", Emulator.cell(this.board.getSkuld()));
		assertEquals(5, GameBoard.level);
	}

	@Test
	public void keyOpensAndClosesTheDoorWithItsSound() {
		this.board = Emulator.startLevel(5);
		// Counting players go in after the level loads, under the names of the door sounds.
		int[] opening = Emulator.countStarts("abriendo");
		int[] closing = Emulator.countStarts("cerrando");
		Emulator.move(Canvas.LEFT);
		// The door between 2,3 and 2,4 opens on the second move and shuts two moves later, each
		// change starting its sound once.
		assertFalse(this.board.getCell(2, 3).isOpen(32));
		Emulator.move(Canvas.UP);
		assertTrue(this.board.getCell(2, 3).isOpen(32));
		assertTrue(this.board.getCell(2, 4).isOpen(16));
		assertEquals(1, opening[0]);
		Emulator.move(Canvas.DOWN);
		Emulator.move(Canvas.UP);
		assertFalse(this.board.getCell(2, 3).isOpen(32));
		assertFalse(this.board.getCell(2, 4).isOpen(16));
		assertEquals(1, closing[0]);
	}

	@Test
	public void reachingTheExitEndsTheLevelAndTheNextStarts() {
		newGame();
		// Taken before the level changes, so it is still the first level's bug after the reload.
		Bug white = bug(0);
		Emulator.move(Canvas.LEFT);
		Emulator.move(Canvas.UP);
		Emulator.move(Canvas.RIGHT);
		Emulator.press(Canvas.UP);
		// The move onto the exit is only pressed, and the wait is on the level number instead,
		// read under the board's lock because the next level loads inside it.
		Emulator.waitFor(new Emulator.Condition() {
			public boolean holds() {
				synchronized (board) {
					return GameBoard.level == 1;
				}
			}
		});
		assertEquals(Bug.STATE_FINISH, white.getState());
		assertEquals("2,3", Emulator.cell(this.board.getSkuld()));
		assertEquals(1, this.board.getSkuld().getState());
	}

	@Test
	public void optionsContinueAndRestartTheLevel() {
		newGame();
		Emulator.move(Canvas.LEFT);
		options(0);
		Emulator.waitForScreen(GameCanvas.class);
		assertEquals("1,5", Emulator.cell(this.board.getSkuld()));
		assertEquals(1, this.board.moves);
		// The soft key on the menu works as its Back, which continues like the first item.
		Emulator.softKey();
		Emulator.waitForScreen(OptionsMenu.class);
		Emulator.softKey();
		Emulator.waitForScreen(GameCanvas.class);
		options(1);
		Emulator.waitForScreen(GameCanvas.class);
		assertEquals("2,5", Emulator.cell(this.board.getSkuld()));
		assertEquals(0, this.board.moves);
	}

	@Test
	public void optionsBackToTheTitleEndsTheLoopsOfTheScreensLeft() throws InterruptedException {
		// The loop threads of the title screen and the game canvas are kept to check that both end
		// after going back to the title, and that a new game still moves.
		Thread title = (Thread)Emulator.field(Emulator.current(), "thread");
		newGame();
		Thread loop = (Thread)Emulator.field(Emulator.current(), "thread");
		options(3);
		Emulator.waitForScreen(OpeningScreen.class);
		loop.join(2000);
		assertFalse(loop.isAlive());
		title.join(2000);
		assertFalse(title.isAlive());
		newGame();
		Emulator.move(Canvas.LEFT);
		assertEquals("1,5", Emulator.cell(this.board.getSkuld()));
	}

	@Test
	public void soundsPlayOnlyWhileTheOptionsLeaveSoundOn() {
		newGame();
		// One player move gives the bug one start of each of its two walk sounds; with sound off,
		// the bug's next walk adds none.
		int[] first = Emulator.countStarts("BugWalk_1");
		int[] second = Emulator.countStarts("BugWalk_2");
		Emulator.move(Canvas.LEFT);
		assertEquals(1, first[0]);
		assertEquals(1, second[0]);

		Emulator.softKey();
		Emulator.waitForScreen(OptionsMenu.class);
		assertEquals("SOUND ON", ((OptionsMenu)Emulator.current()).getItem(2).getValue());
		Emulator.press(Canvas.DOWN);
		Emulator.press(Canvas.DOWN);
		Emulator.press(Canvas.FIRE);
		Emulator.waitForScreen(GameCanvas.class);
		assertFalse(SwitchOnMain.isSoundEnabled());
		Emulator.move(Canvas.FIRE);
		assertEquals("1,1", Emulator.cell(bug(0)));
		assertEquals(1, first[0]);
		assertEquals(1, second[0]);
		Emulator.softKey();
		Emulator.waitForScreen(OptionsMenu.class);
		assertEquals("SOUND OFF", ((OptionsMenu)Emulator.current()).getItem(2).getValue());
	}
}
