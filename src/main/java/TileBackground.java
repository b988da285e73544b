import java.util.Random;

import javax.microedition.lcdui.Graphics;

import zalrivio.image.ImageScroller;
import zalrivio.image.MobileGraphicException;
import zalrivio.image.Region;

/**
 * A board object with an animated sprite.
 *
 * When Skuld moves onto it, his state
 * is set to 6.
 *
 * @see Scene
 */
public final class TileBackground extends Scene {

	//Random generator shared by all instances
    private static Random random = null;

	//The sprite scroller shared by all instances
    private static ImageScroller sharedTiles = null;

	/**
     * Creates and initializes the object.
     *
     * @throws MobileGraphicException     if
     *          an error occurs loading the sprites
     */
    public TileBackground() throws MobileGraphicException {
		super(0,0);
		// The generator is created once and shared by every later instance.
		ensureRandom();
    }

	/**
     * Places the object at the given position
     * @param x       		the x position of the object
     * @param y      		the y position of the object
     */
    public final void initLayout(int x, int y) {

		reset();

		setPosition(x,y);

		//Use the sprite of this object
        updateBounds(sprite);

		//Starts the sprite
        sprite.setLooping(true);

        sprite.start();
    }

	/**
     * Handles an actor moving onto this object.
     *
     * @param actor 		the actor that moves
     */
    public final synchronized void moveTo(Actor actor) {

		if (actor instanceof Skuld) {
            // Only Skuld changes state here; other actors pass through unchanged.
            actor .setState(6);
        }

        // Runs for every actor, after any state change.
        super.moveTo(actor);
    }

	/**
     * Paint the object.
     *
     * @param g 		the Graphics object used to paint the object
     */
    public final void paint(Graphics g) {
		// The sprite is drawn before the inherited painting, so that painting lies over it.
		this.sprite.render(g);
        super.paint(g);
    }

    public static ImageScroller getSharedTiles() {
		// Returns null until the first instance has loaded its images.
		return(sharedTiles);
    }

 	/**
	 * Creates the shared random generator
	 * if it does not exist yet.
	 */
    private static synchronized void ensureRandom() {

		// Synchronized, so concurrent constructors create only one generator.
		if (random == null) {
			random = new Random();
		}
    }

    /**
     * Load the shared sprite and the sprite of this object
     *
     * @throws MobileGraphicException        if an error occurs loading the
     *          sprites
     */
    protected final synchronized void loadImages() throws MobileGraphicException {

		//Initializes the shared tiles
		if (sharedTiles == null) {
			// Only the first instance builds the shared tiles (tiles 41 to 53). Later instances
			// skip this block.
			sharedTiles = new ImageScroller(GameBoard.getSpriteSheet());

			//Load the tiles
			for(int i=0;i<13;i++) {
				sharedTiles.addFrame(new Region(ScreenLayout.tileSize *
					(41 + i),0,ScreenLayout.tileSize,ScreenLayout.tileSize));
			}
			sharedTiles.setTicksPerFrame(3);
		}

		// Each instance gets its own sprite from tiles 36 to 40.
		sprite = new ImageScroller(GameBoard.getSpriteSheet());
		//Load the tiles
		for(int i=0;i<5;i++) {
			sprite.addFrame(new Region(ScreenLayout.tileSize * (36+i),0,
					ScreenLayout.tileSize,ScreenLayout.tileSize));
		}
		sprite.setMode(2);
        sprite.setTicksPerFrame(6);
    }
}
