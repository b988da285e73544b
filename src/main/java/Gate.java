import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import zalrivio.image.ImageScroller;
import zalrivio.image.MobileGraphicException;
import zalrivio.image.Region;
import zalrivio.sound.SoundPlayerException;

/**
 * A gate spanning two maze cells.
 *
 * Each move toggles the gate between open and
 * closed, playing a sound and an animation.
 * @see Scene
 */
public final class Gate extends Scene {

	//Animations for opening and closing the gate
    private Vector gateFrames;

	//The first piece of the gate
    private MazeCell firstPiece;

	//The second piece of the gate
    private MazeCell secondPiece;

	//The sprite for the open animation
    private ImageScroller openFrame;

	//The sprite for the close animation
    private ImageScroller closedFrame;

	//The animation is being played
    private boolean animating;

	//The gate is opened
    private boolean opened;

	//The side of the first piece covered by the gate
    private int firstSide;

	//The side of the second piece covered by the gate
    private int secondSide;

	//The x position of the sprite
    private int doorX;

	//The y position of the sprite
    private int doorY;

	/**
     * Creates a gate and loads its sounds.
     *
     * @throws MobileGraphicException     if
     *          an error occurs loading the gate sprites
     */
    public Gate() throws MobileGraphicException {
		// Scene's constructor calls loadImages() before this body runs, so gateFrames and sprite
		// already exist here. Giving either field an initializer would overwrite the value set
		// during super().
		super(0,0);

		//Load the sounds for opening and closing
        Gate.loadSounds();
    }

	/**
     * Setup the gate
     * @param x       		the x position of the gate
     * @param y      		the y position of the gate
     * @param piece01		the first gate piece
     * @param piece02		the second gate piece
     */
    public final void setup(int x, int y, MazeCell piece01, MazeCell piece02) {

		reset();

		//Clear the open and animation flags
        clearFlags();

		//Set the initial position
        setPosition(x,y);

		// Both pieces must be assigned before layoutGate(), which reads their rows and columns.
		this.firstPiece = piece01;
		this.secondPiece = piece02;

		//Check which piece is up or down
        layoutGate();

		//Use the gate sprite
        updateBounds(sprite);

		//Starts the sprite
        sprite.setLooping(true);

        sprite.start();
    }

	/**
	* Stop the gate.
	*/
    public final void stop() {
        super.stop();
        clearFlags();
		// Both covered sides are closed again, so a stopped gate leaves no passage between its
		// pieces.
		this.firstPiece.setOpen(this.firstSide,false);
		this.secondPiece.setOpen(this.secondSide,false);
    }

    private void clearFlags() {
        this.opened = false;
        this.animating = false;
	}

	/**
	* Layout the gate.
	*/
    private void layoutGate() {
		//A gate whose pieces share a column
		if (this.firstPiece.getCol() == this.secondPiece.getCol()) {

			// Element 0 plays frames 0 to 5 (opening) and element 1 plays 5 to 0 (closing), in the
			// order loadImages() adds them.
			this.openFrame = (ImageScroller)this.gateFrames.elementAt(0);
			this.closedFrame = (ImageScroller)this.gateFrames.elementAt(1);

			// For example, originX 10, cellSize 20, offsetX 2 and column 3 give 10 + 60 + 2 = 72.
			this.doorX = ScreenLayout.originX +
				this.firstPiece.getCol() * ScreenLayout.cellSize +
					ScreenLayout.offsetX;

			//The second piece is below the first one (32 is down, 16 is up)
			if (this.firstPiece.getRow() < this.secondPiece.getRow()) {
				// The lower side (32) of the upper piece faces the upper side (16) of the lower
				// piece. doorY sits 2 pixels above the lower piece's row, e.g. originY 0, cellSize
				// 20, row 3 gives 58.
				this.firstSide = 32;
				this.secondSide = 16;
				this.doorY = ScreenLayout.originY	+
					this.secondPiece.getRow() * ScreenLayout.cellSize -2;
			} else {
				this.secondSide = 32;
				this.firstSide = 16;
				this.doorY = ScreenLayout.originY	+
					this.firstPiece.getRow() * ScreenLayout.cellSize -2;
			}
		} else {

			// Pieces that share a row use elements 2 and 3, the same frames turned a quarter.
			this.openFrame = (ImageScroller)this.gateFrames.elementAt(2);
			this.closedFrame = (ImageScroller)this.gateFrames.elementAt(3);

			this.doorY = ScreenLayout.originY +
				this.firstPiece.getRow() * ScreenLayout.cellSize +
					ScreenLayout.offsetY;

			//The second piece is right of the first one (1 is right, 2 is left)
			if (this.firstPiece.getCol() < this.secondPiece.getCol()) {
				// doorX sits 2 pixels left of the right piece's column.
				this.firstSide = 1;
				this.secondSide = 2;
				this.doorX = ScreenLayout.originX +
					this.secondPiece.getCol() * ScreenLayout.cellSize -2;
			} else {
				this.secondSide = 1;
				this.firstSide = 2;
				this.doorX = ScreenLayout.originX +
					this.firstPiece.getCol() * ScreenLayout.cellSize -2;
			}
		}

		// Every setup starts closed, matching opened = false, and each piece records which of its
		// sides the gate covers.
		this.firstPiece.setOpen(this.firstSide,false);
		this.secondPiece.setOpen(this.secondSide,false);

		this.firstPiece.setDoorSide(this.firstSide);
		this.secondPiece.setDoorSide(this.secondSide);
    }

	/**
     * Toggles the gate and moves the given actor.
     *
     * @param actor 		the actor that moves
     */
    public final synchronized void moveTo(Actor actor) {

        // The flag flips first so the sound, both pieces and the chosen animation all use the new
        // state.
        this.opened = !this.opened;

        // These keys must match the names registered in loadSounds().
        SwitchOnMain.playSound(this.opened?"abriendo":"cerrando");

		this.firstPiece.setOpen(this.firstSide,this.opened);
        this.secondPiece.setOpen(this.secondSide,this.opened);

        //Animate the gate
		this.animating = true;

        //Load the appropriate animation
        ImageScroller frame = this.opened ? this.openFrame : this.closedFrame;

        //Move to the position where the animation starts
        frame.setRange( this.doorX, doorY, this.doorX, this.doorY);

		// Start and end of the path are the same point, so the animation plays in place at the
		// door.
		frame.start();

		super.moveTo(actor);
    }

	/**
     * Paint the gate.
     *
     * @param g 		the Graphics object used to paint the gate
     */
    public final void paint(Graphics g) {
        super.paint(g);

        // Once the animation stops running, the flag is cleared and the scroller reset so the next
        // toggle can replay it.
        if (this.animating) {

            // Use the appropriate animation
            ImageScroller frame = this.opened ? this.openFrame : this.closedFrame;

			//Draw the frame of the current animation
			frame.render(g);

			// When the animation is finished, reset it and stop
			if (!frame.isRunning()) {
				this.animating = false;
				frame.reset();
			}

		// If not animating, paint the open or
		// closed frame of the gate
		}else{

			// At rest, frame 5 (the last opening frame) shows the gate open and frame 0 shows it
			// closed, each with its own turn.
			int layout = this.firstPiece.getCol() ==
							this.secondPiece.getCol() ? 0 : 2;

			((ImageScroller)this.gateFrames.elementAt(layout)).drawFrameAt(this.opened?5:0,
						this.doorX,this.doorY,
						g);
		}

		// The main sprite is drawn last, over the gate.
		this.sprite.render(g);
    }

	/**
     * Load the Gate sprites
     *
     * @throws MobileGraphicException         if an error occurs loading the
     *          Scene sprite
     */
    protected final synchronized void loadImages() throws MobileGraphicException {

		//The x offset of the gate frames in the sprite sheet
		int gateX = ScreenLayout.tileSize * 54;

        //Creates the list of gate animations
		this.gateFrames = new Vector();

		//Creates the main frame
        super.sprite = new ImageScroller(GameBoard.getSpriteSheet());

		/*
		 * Create two animations, one to open and one to close
		 * The open is [0,5] and close is [5-0]
		 */
		for(int i=0;i<4;i++) {
            // Index 0 becomes the opening animation and index 1 the closing one; 2 and 3 are the
            // same for a gate between two cells of a row.
            this.gateFrames.addElement(new ImageScroller(GameBoard.getSpriteSheet()));
        }

		//Frames 0 to 3 of the main sprite
        for(int sprites=0;sprites<4;sprites++) {
			// Frames 0 to 3 plus the backwards 2, 1, 0 give the sequence 0,1,2,3,2,1,0.
			sprite.addFrame(new Region(gateX +
					ScreenLayout.tileSize * sprites,0,
					ScreenLayout.tileSize,
					ScreenLayout.tileSize));
        }

		/*
		 * The backwards sequence
		 * of the main sprite
		 */
		//2,1,0
		for(int n=2;n>=0;n--) {
			sprite.addFrame(new Region( gateX +
					ScreenLayout.tileSize * n,0,
					ScreenLayout.tileSize,
					ScreenLayout.tileSize,
					Sprite.TRANS_MIRROR));
		}

        sprite.setMode(2);

		//Define the animation type
        sprite.setTicksPerFrame(3);

		/*
		 * The open sprite animation
		 * this is used for the gate
		 */
        for(int sprites=0;sprites<6;sprites++) {
            ((ImageScroller)gateFrames.elementAt(0)).addFrame(new Region(gateX +
				ScreenLayout.tileSize * 4,
					ScreenLayout.menuSpacing * sprites,
					ScreenLayout.tileSize,
					ScreenLayout.menuSpacing));
            // Turned a quarter for a gate between two cells of a row
            ((ImageScroller)gateFrames.elementAt(2)).addFrame(new Region(gateX +
				ScreenLayout.tileSize * 4,
					ScreenLayout.menuSpacing * sprites,
					ScreenLayout.tileSize,
					ScreenLayout.menuSpacing, Sprite.TRANS_ROT90));
		}

		/*
		 * The close sprite backwards animation
		 * this is used for the gate
		 */
        for(int sprites=0;sprites<=5;sprites++) {
            ((ImageScroller)gateFrames.elementAt(1)).addFrame(new Region( gateX +
				ScreenLayout.tileSize * 4,
				ScreenLayout.menuSpacing * (5-sprites),
				ScreenLayout.tileSize,
				ScreenLayout.menuSpacing));
            ((ImageScroller)gateFrames.elementAt(3)).addFrame(new Region( gateX +
				ScreenLayout.tileSize * 4,
				ScreenLayout.menuSpacing * (5-sprites),
				ScreenLayout.tileSize,
				ScreenLayout.menuSpacing, Sprite.TRANS_ROT90));
		}
	}

	/**
     * Load a gate sound.
     */
	private static void loadSounds() {
        // A failed load is only printed. The gate is still built, and moveTo() plays these keys
        // regardless.
        try {
            //sound for open and close gates
			SwitchOnMain.getSoundPlayer().load(
				"/sounds/gate.amr","abriendo",1);

			// Opening and closing use the same file under two names.
			SwitchOnMain.getSoundPlayer().load(
				"/sounds/gate.amr","cerrando",1);

		} catch (SoundPlayerException spe) {
		    System.out.println(spe + " [cannot load sound for Gate]");
        }
    }
}
