/*
 * Frees the player from inside its own completion callback, so no other code needs to hold it;
 * release() leaves it in the END state.
 */
package app;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Releases a switch sound's player once the sound has played.
 */
public class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    public SoundCompletionListener(Context context) {
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.release();
    }
}
