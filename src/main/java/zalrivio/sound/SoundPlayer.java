/*
 * Loads audio resources from the classpath into MIDP media players, prefetches them, and keeps
 * them in a table under names chosen by the caller so they can later be started by name. A name
 * must be loaded before play can start it, and isLoaded reports whether a name has a stored
 * player. Each media, security or lookup failure is rethrown as the unchecked SoundPlayerException
 * with a readable message.
 */
package zalrivio.sound;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundPlayer {

    protected Hashtable players = new Hashtable();

    public SoundPlayer() {
        return;
    }

    // Static methods

    private static String formatName(int a_format) {
        // Codes 1 and 2 match the formats load accepts; any other value gives a placeholder that
        // only appears in error messages.
        switch (a_format) {
            case 1:
                return "AMR";
            case 2:
                return "WAV";
        }
        return "UNKNOWN FORMAT";
    }

    // Public methods

    public final void load(String a_file, String a_name, int a_format) throws SoundPlayerException {
        Player       m_player;

        m_player = null;
        try {
            // A format other than 1 or 2 leaves m_player null, and the check below turns that into
            // a MediaException so it is reported as an unsupported type.
            switch (a_format) {
                case 1:
                    m_player = Manager.createPlayer(getClass().getResourceAsStream(a_file), "audio/amr");
                    break;
                case 2:
                    m_player = Manager.createPlayer(getClass().getResourceAsStream(a_file), "audio/x-wav");
                    break;
            }
            if (m_player == null) throw new MediaException();

            // Prefetching here acquires resources at load time, so errors surface during load and
            // play has less to do.
            m_player.prefetch();
        } catch (IllegalArgumentException iaex) {
            // A missing resource gives a null stream, which createPlayer rejects with
            // IllegalArgumentException.
            throw new SoundPlayerException("The file " + a_file + " not exists");
        } catch (MediaException mex) {
            // The player may exist when prefetch fails, so it is closed before rethrowing to
            // release what it holds.
            if (m_player != null) m_player.close();
            throw new SoundPlayerException("Player " + a_file + " cannot be created for the given type [" + formatName(a_format) + "]");
        } catch (IOException ioex) {
            throw new SoundPlayerException("There was a problem reading data from " + a_file);
        } catch (SecurityException sex) {
            if (m_player != null) m_player.close();
            throw new SoundPlayerException("The caller does not have security permission to create the Player " + a_file + ".");
        }
        // The player is stored only after prefetch succeeds. A second load under the same name
        // replaces the earlier entry, which is closed.
        Player m_old = (Player) players.put(a_name, m_player);
        if (m_old != null) m_old.close();
    }

    /**
     * For an unknown name, get returns null and start throws NullPointerException, which the last
     * catch reports as a missing player.
     */
    public final void play(String a_name) throws SoundPlayerException {
        try {
            ((Player) players.get(a_name)).start();
        } catch (IllegalStateException isex) {
            throw new SoundPlayerException("The Player " + a_name + " is CLOSED.");
        } catch (MediaException mex) {
            throw new SoundPlayerException("The Player " + a_name + " cannot be started.");
        } catch (SecurityException sex) {
            throw new SoundPlayerException("The caller does not have security permission to start the Player " + a_name + ".");
        } catch (Exception ex) {
            throw new SoundPlayerException("The Player " + a_name + " not exists");
        }
    }

    public final boolean isLoaded(String a_name) {
        return players.containsKey(a_name);
    }

}
