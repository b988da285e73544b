/**
 * An exception that is thrown when the game fails.
 */
public final class GameException extends RuntimeException {

    public GameException() {
    }

    public GameException( String message ) {

        // Every message gets this prefix. The no-argument constructor has none.
        super( "SWITCH ON! ERROR: " + message );
    }
}
