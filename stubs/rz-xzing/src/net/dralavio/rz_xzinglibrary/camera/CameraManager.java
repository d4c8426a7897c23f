// Stand-in for the camera of the maker's QR scanner library (net.dralavio.rz_xzinglibrary), which
// no registry serves, and for the phone camera itself, which no machine here has: the lens "sees"
// a picture that is handed to it (setPicture), and the preview passes each picture on as a frame.
package net.dralavio.rz_xzinglibrary.camera;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * The camera preview. While a preview runs, the picture in front of the lens and every picture
 * set after it are handed to the callback on the main thread, one frame each.
 */
public class CameraManager {

    /** Receives preview frames. */
    public interface PreviewCallback {
        void onPreviewFrame(Bitmap frame);
    }

    private static Bitmap picture;
    private static PreviewCallback preview;

    private CameraManager() {
    }

    /** Puts a picture in front of the lens (null: nothing to see). */
    public static synchronized void setPicture(Bitmap bitmap) {
        picture = bitmap;
        deliver();
    }

    /** Starts the preview: the current picture, if any, comes at once, later ones as they are set. */
    public static synchronized void startPreview(PreviewCallback callback) {
        preview = callback;
        deliver();
    }

    public static synchronized void stopPreview() {
        preview = null;
    }

    private static void deliver() {
        final PreviewCallback to = preview;
        final Bitmap frame = picture;
        if (to == null || frame == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (CameraManager.class) {
                    // the preview may have stopped, or moved to another callback, meanwhile
                    if (preview != to) return;
                }
                to.onPreviewFrame(frame);
            }
        });
    }
}
