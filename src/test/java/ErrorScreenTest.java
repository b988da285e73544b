/*
 * Starts the MIDlet headless on screens below the game's minimum size and checks the failure
 * screen. Its message must wrap into lines no wider than the screen that join back into the full
 * sentence, and Exit must end the MIDlet with the abnormal exit printed. On a 30-pixel screen,
 * words wider than the screen must stay whole on lines of their own.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.microemu.MIDletBridge;

import zalrivio.menu.MenuCanvas;

/**
 * A screen smaller than 128x160 gets the error screen.
 */
public class ErrorScreenTest {

	@Test
	public void tooSmallScreenShowsTheWrappedMessageAndExitEndsAbnormally() {
		Emulator.start(120, 150);
		Emulator.waitForScreen(SplashScreen.class);
		SplashScreen screen = (SplashScreen)Emulator.current();
		Vector lines = screen.lines;
		assertTrue(lines.size() > 1);
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < lines.size(); i++) {
			String line = (String)lines.elementAt(i);
			// Each line is trimmed before measuring and joining, so spaces at a wrap point count
			// neither against the width nor twice in the sentence.
			assertTrue(line, MenuCanvas.getSmallFont().stringWidth(line.trim()) <= screen.getWidth());
			text.append(line.trim()).append(' ');
		}
		assertEquals("SWITCH ON! ERROR: CANVAS MUST BE HIGHER THAN 128x160", text.toString().trim());

		Emulator.softKey();
		Emulator.waitFor(new Emulator.Condition() {
			public boolean holds() {
				return !(MIDletBridge.getCurrentMIDlet() instanceof SwitchOnMain);
			}
		});
		assertTrue(Emulator.printed().contains("SWITCH ON! v1.0: ABNORMAL EXIT"));
	}

	@Test
	public void screenNarrowerThanTheFirstWordKeepsEveryWordWhole() {
		Emulator.start(30, 150);
		Emulator.waitForScreen(SplashScreen.class);
		Vector lines = ((SplashScreen)Emulator.current()).lines;
		assertEquals("SWITCH", lines.firstElement());
		assertEquals("128x160", lines.lastElement());
	}
}
