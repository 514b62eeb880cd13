package fm.jiecao.jcvideoplayer_lib;

import android.media.MediaPlayer;

// Replacement for the video player library's media manager (not served): the app only clears its listener.
public class JCMediaManager {

    public static void addOnJcvdListener(MediaPlayer.OnCompletionListener onJcvdListener) {
    }
}
