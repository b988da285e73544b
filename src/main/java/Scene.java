import zalrivio.image.ImageScroller;
import zalrivio.image.MobileGraphicException;

/**
 * This class is the superclass of the
 * gameboard components that have a sprite.
 *
 * @see MazeCell
 */
public abstract class Scene extends MazeCell {

	//The sprite of the cell
    protected ImageScroller sprite;

	/**
     * Creates the object and loads its sprites.
     *
     * @param x       		the x position of the object
     * @param y      		the y position of the object
     *
     * @throws MobileGraphicException     if
     *          an error occurs loading the Scene sprite
     */
    public Scene(int x, int y) throws MobileGraphicException {
		super(x,y);
		// This runs before the subclass constructor body and field initializers, so
		// implementations cannot rely on state set there, and initializers would overwrite fields
		// set here.
		loadImages();
    }

	/**
     * Setup the image
     *
     * @throws MobileGraphicException         if an error occurs loading the
     *          Scene sprite
     */
	protected abstract void loadImages() throws MobileGraphicException;
}
