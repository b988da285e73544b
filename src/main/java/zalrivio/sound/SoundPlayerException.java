/*
 * Unchecked exception whose message constructor puts a fixed sound-player tag before the text.
 */
package zalrivio.sound;

public final class SoundPlayerException extends RuntimeException {

    public SoundPlayerException() { }

    public SoundPlayerException(String s) {
        super("SOUNDPLAYER EXCEPTION: " + s);
    }
}
