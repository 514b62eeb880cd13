package fm.jiecao.jcvideoplayer_lib;

import android.media.MediaPlayer;

/**
 * Replacement for the video player library's media manager, which no registry serves: the app
 * only clears its listener (null), and no video here tells of its end.
 */
public class JCMediaManager {

    public static void addOnJcvdListener(MediaPlayer.OnCompletionListener onJcvdListener) {
    }
}
