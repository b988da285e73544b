/*
 * Checks movement, chasing, capture, doors, traps and level advance on the one GameBoard owned by
 * the running MIDlet, calling its methods directly instead of through key presses. The emulator is
 * started once for the class, and the board is fetched from SwitchOnMain. Level 1 is reloaded
 * before each test because tests move actors and change walls on that shared board. The traces
 * below show that direction 1 raises the first coordinate and 2 lowers it, while 32 raises the
 * second coordinate and 16 lowers it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules that play rests on, worked on the MIDlet's board with no game loop running.
 */
public class RulesTest {

	private static GameBoard board;

	@BeforeClass
	public static void start() {
		Emulator.start(176, 220);
		Emulator.waitForScreen(OpeningScreen.class);
		board = SwitchOnMain.getBoard();
	}

	@Before
	public void levelOne() {
		// Level numbers are zero-based, so 0 is level 1.
		GameBoard.setLevel(0);
		board.load();
	}

	@Test
	public void playerIsBlockedByABugThatMayWalkIntoHim() {
		// The bug sits in the cell the player would enter with 2, so that move is refused while
		// the player's other moves stay allowed and the bug itself can still move.
		Bug bug = new ChasingBug();
		bug.setPosition(1, 5);
		Skuld skuld = board.getSkuld();
		assertFalse(skuld.canMove(2));
		assertTrue(skuld.canMove(1));
		assertTrue(skuld.canMove(51));
		assertTrue(bug.canMove(1));
	}

	@Test
	public void eachBugClosesInOnItsOwnAxisFirst() {
		board.getSkuld().setPosition(1, 3);
		Bug white = new ChasingBug();
		white.setPosition(3, 1);
		Bug red = new ChaseMove();
		red.setPosition(3, 1);
		// With the player at (1,3) and both bugs at (3,1), the white bug closes the x gap first
		// (2) and the red bug the y gap (32). Once 32 is walled, red falls back to 2, and once 2
		// is walled too, both get 0.
		assertEquals(2, white.chooseDirection());
		assertEquals(32, red.chooseDirection());
		board.getCell(3, 1).setOpen(32, false);
		assertEquals(2, red.chooseDirection());
		board.getCell(3, 1).setOpen(2, false);
		assertEquals(0, white.chooseDirection());
		assertEquals(0, red.chooseDirection());
	}

	@Test
	public void bugEnteringAnotherBugsCellRemovesIt() {
		Bug first = new ChasingBug();
		first.setPosition(0, 0);
		Bug second = new ChaseMove();
		second.setPosition(1, 0);
		// Moving 1 from (0,0) enters (1,0): the bug there is hit, the mover becomes that cell's
		// occupant and the cell it left is empty.
		first.enterNextCell(1);
		assertEquals(Bug.STATE_HIT, second.getState());
		assertSame(first, board.getCell(1, 0).occupant);
		assertTrue(board.getCell(1, 0).isFinished());
		assertFalse(board.getCell(0, 0).hasOccupant());
	}

	@Test
	public void closedDoorBlocksUntilAnActorStepsOnTheKey() {
		Bug below = new ChasingBug();
		below.setPosition(4, 3);
		// The wall under (4,3) starts closed. Stepping from (5,1) with 32 onto the key opens it.
		// Stepping off with 16 and back on closes it again, so each entry toggles the door, as
		// seen from both cells.
		assertFalse(below.canMove(32));
		Bug keeper = new ChaseMove();
		keeper.setPosition(5, 1);
		keeper.enterNextCell(32);
		assertTrue(below.canMove(32));
		assertTrue(board.getCell(4, 4).isOpen(16));
		keeper.enterNextCell(16);
		keeper.enterNextCell(32);
		assertFalse(below.canMove(32));
		assertFalse(board.getCell(4, 4).isOpen(16));
	}

	@Test
	public void doorBetweenTwoCellsOfARowOpensSideways() {
		Graphics g = Image.createImage(176, 220).getGraphics();
		((Gate)board.getCell(5, 2)).setup(5, 2, board.getCell(0, 0), board.getCell(1, 0));
		board.paint(g);
		Bug keeper = new ChaseMove();
		keeper.setPosition(5, 1);
		keeper.enterNextCell(32);
		assertTrue(board.getCell(0, 0).isOpen(1));
		assertTrue(board.getCell(1, 0).isOpen(2));
		board.paint(g);
	}

	@Test
	public void bugsCrossTrapsUnharmed() {
		// Index 5 is level 6. Moving 2 from (5,0) leaves the entered cell a TileBackground and the
		// bug waiting, not hit.
		GameBoard.setLevel(5);
		board.load();
		Bug bug = new ChasingBug();
		bug.setPosition(5, 0);
		bug.enterNextCell(2);
		assertTrue(bug.getCell() instanceof TileBackground);
		assertEquals(Bug.STATE_WAIT, bug.getState());
	}

	/**
	 * Runs the game's ticks, painting after each as the game canvas does, until the player waits.
	 */
	private static void playTurn() {
		Graphics g = Image.createImage(176, 220).getGraphics();
		// 1000 ticks is a cap, so a turn that never returns the player to state 1 fails instead of
		// hanging.
		for (int tick = 0; tick < 1000; tick++) {
			board.update();
			board.paint(g);
			if (board.getSkuld().getState() == 1) {
				return;
			}
		}
		throw new AssertionError("the turn does not end");
	}

	@Test
	public void everyBugStepsWhenTheNextKeyComesAtOnce() {
		// On level 16 the white bug is walled in, and the red one walks.
		GameBoard.setLevel(15);
		board.load();
		// Element 1 of the private bugs vector is the red bug. Two player moves, each played as a
		// full turn, must leave it at 5,0.
		Bug red = (Bug)((Vector)Emulator.field(board, "bugs")).elementAt(1);
		board.getSkuld().moveDirection(1);
		playTurn();
		board.getSkuld().moveDirection(16);
		playTurn();
		assertEquals("5,0", Emulator.cell(red));
	}

	@Test
	public void wonLevelAdvancesOnceAndTheLastLeadsToTheFirst() {
		GameBoard.setLevel(3);
		board.load();
		// Without a win, nextLevel keeps index 3. After state 9, two calls advance only once, and
		// a win from index 49 wraps to 0.
		board.nextLevel();
		assertEquals(3, GameBoard.level);
		board.getSkuld().setState(9);
		board.nextLevel();
		board.nextLevel();
		assertEquals(4, GameBoard.level);
		GameBoard.setLevel(49);
		board.load();
		board.getSkuld().setState(9);
		board.nextLevel();
		assertEquals(0, GameBoard.level);
	}

	@Test
	public void everyLevelLoads() {
		for (int level = 0; level < GameBoard.LEVELS; level++) {
			GameBoard.setLevel(level);
			board.load();
			int bugs = ((Vector)Emulator.field(board, "bugs")).size();
			// Each level must hold one or two bugs and make the player the occupant of its own
			// cell. The message counts levels from 1.
			assertTrue("level " + (level + 1), bugs == 1 || bugs == 2);
			assertSame(board.getSkuld(), board.getSkuld().getCell().occupant);
		}
	}
}
