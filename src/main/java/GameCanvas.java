import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import zalrivio.menu.MenuCanvas;
import zalrivio.menu.SelectionListener;

/**
 * Activates and manages the events
 * into the gamecanvas and the small window.
 */
public final class GameCanvas extends Canvas
								implements Runnable,CommandListener,SelectionListener {

	//Thread running the game loop
    private volatile Thread thread;

	//Is the options command
	private Command optionsCommand;

	//The options menu of the game :)
    private OptionsMenu optionsMenu = null;

    //The parent screen
    private SelectionListener parent;

	//The display
	private Display display;

	/**
     * Creates a new game canvas.
     *
     * @param screen    the Display object used to show the canvas
     * @param father    the listener for selection events
     */
    public GameCanvas(Display screen,SelectionListener father) {
    	//Get the father
		this.parent = father;

		//Creates the game thread
        this.thread = new Thread(this);

		//Creates default display
		this.display = screen;

        //Show the canvas
		this.display.setCurrent(this);

		optionsCommand = new Command("Options",Command.BACK,1);

		addCommand(optionsCommand);

		setCommandListener(this);

		// If loading fails, the app exits with a message. The cast requires father to be a
		// SwitchOnMain.
		try {
            SwitchOnMain.getBoard().load();
        }catch(Exception e) {
			((SwitchOnMain)father).exitWithMessage("BAD DATA ERROR");
		}

		setFullScreenMode(true);

        // The loop starts only after the board has been loaded.
        this.thread .start();
    }

	/**
     * Paints the board.
     *
     * @param graphic the Graphics object used to paint the game
     */
    protected final void paint(Graphics graphic) {
		SwitchOnMain.getBoard().paint(graphic);
    }

    /**
     * Run the game loop.
     */
    public final void run() {
		//Update and repaint the game every 30 ms, until dispose() releases the canvas
		while(this.thread != null) {
			try{
				// Sleeping 30 ms caps the loop near 33 updates per second. An interrupt only ends
				// the sleep early.
				Thread.sleep(30);
	        	}catch(InterruptedException e) { }

			//Move the board
			SwitchOnMain.getBoard().update();

			//Paint the board
			this.repaint();
		}
    }

	/**
     * Handle key events for this canvas
     */
	public final void keyPressed(int key) {
		Skuld skuld = null;
		int movement;
		if (MenuCanvas.isSoftKey(key)) {
			commandAction(optionsCommand, this);
			return;
		}
		// Direction values are 16 up, 32 down, 2 left, 1 right, the same side values Gate uses.
		// Other keys return before any lookup, so skuld is never null at the call.
		switch (this.getGameAction(key)) {
            case UP :
				//Get the Skuld instance
				skuld = SwitchOnMain.getBoard().getSkuld();
				movement = 16;
				break;

            case DOWN:
				skuld = SwitchOnMain.getBoard().getSkuld();
				movement = 32;
				break;

            case LEFT:
				skuld = SwitchOnMain.getBoard().getSkuld();
				movement = 2;
				break;

			case RIGHT:
	            skuld = SwitchOnMain.getBoard().getSkuld();
				movement = 1;
				break;
            case FIRE :// Hold position
                skuld = SwitchOnMain.getBoard().getSkuld();
				// 51 equals the sum of the four direction values.
				movement = 51;
                break;
			default:
				return;
		}
		//Start the skuld movement
		skuld.moveDirection(movement);
	}

	/**
     * Handles a selection made in the options menu.
     *
     * @param command 		the selected option
     */

	public final void onSelect(int command) {
        // The canvas and its listener are restored, and the menu released, before the choice is
        // acted on.
        display.setCurrent(this);

		setCommandListener(this);

		optionsMenu.dispose();
		optionsMenu = null;

        switch(command) {
            case -252645206:
				SwitchOnMain.getBoard().restart();
				 break;
            case -252645189:
                 // This choice is passed to the parent and ends here.
                 parent.onSelect(-252645189);
				 return;
			case -252645172:
                 return;
			default:
                 break;
        }
    }

	/**
     * Handles commands for this screen.
     *
     * @param c the Command that was used
     * @param s the Displayable used
     */
	public final void commandAction(Command c, Displayable s) {

		if (c == optionsCommand) {
            // A new menu is built on each press. onSelect() disposes it.
            optionsMenu = new OptionsMenu(display,this);
        }
	}

	/**
     * Releases all resources used by this canvas, to help discourage
     * garbage collection from hampering performance.
     */
    public final void dispose() {
        thread = null;
		removeCommand(optionsCommand);
		optionsCommand = null;
		optionsMenu = null;
		parent = null;
        //Run the gc
        System.gc();
    }
}
