/*
 * Starts the emulator on a 128x160 screen and checks the small layout's image and tile size. It
 * then presses FIRE to start a game and moves the player left to prove that play works. Afterwards
 * configure is called directly: 175x220 and 176x181 keep the small layout, 176x182 gets the large
 * one, and 127x160 and 128x159 are refused.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * A 128x160 phone gets the small layout; the layout is chosen by the screen's size.
 */
public class SmallScreenTest {

	@Test
	public void smallScreenGetsTheSmallLayoutAndPlays() {
		Emulator.start(128, 160);
		Emulator.waitForScreen(OpeningScreen.class);
		// assertSame compares references, so sizeName must be that exact string constant.
		assertSame("128x160", ScreenLayout.sizeName);
		assertEquals("/images/128x160.png", ScreenLayout.imagePath);
		assertEquals(20, ScreenLayout.tileSize);
		Emulator.press(Canvas.FIRE);
		Emulator.waitForScreen(GameCanvas.class);
		Emulator.move(Canvas.LEFT);
		assertEquals("1,5", Emulator.cell(SwitchOnMain.getBoard().getSkuld()));

		int[][] small = {{128, 160}, {175, 220}, {176, 181}};
		for (int i = 0; i < small.length; i++) {
			ScreenLayout.configure(small[i][0], small[i][1]);
			assertSame("128x160", ScreenLayout.sizeName);
		}
		ScreenLayout.configure(176, 182);
		assertSame("176x182", ScreenLayout.sizeName);
		int[][] tooSmall = {{127, 160}, {128, 159}};
		for (int i = 0; i < tooSmall.length; i++) {
			try {
				ScreenLayout.configure(tooSmall[i][0], tooSmall[i][1]);
				fail("accepted " + tooSmall[i][0] + "x" + tooSmall[i][1]);
			} catch (GameException e) {
			}
		}
	}
}
