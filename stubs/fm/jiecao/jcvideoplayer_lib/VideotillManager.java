package fm.jiecao.jcvideoplayer_lib;

import android.widget.VideoView;

/**
 * Replacement for the video player library's manager, which no registry serves: one video plays at
 * a time, on Android's own VideoView.
 */
public class VideotillManager {
    private static final VideotillManager instance = new VideotillManager();
    private VideoView current;

    public static VideotillManager instance() {
        return instance;
    }

    public void start(VideoView view, String url) {
        releaseVideo();
        current = view;
        view.setVideoPath(url);
        view.start();
    }

    public void play() {
        if (current != null) {
            current.start();
        }
    }

    public void pause() {
        if (current != null) {
            current.pause();
        }
    }

    public void releaseVideo() {
        if (current != null) {
            current.stopPlayback();
            current = null;
        }
    }
}
