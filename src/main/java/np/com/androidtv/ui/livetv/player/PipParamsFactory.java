/*
 * Each call to the static method returns a new PictureInPictureParams.Builder with nothing set on
 * it.
 */
package np.com.androidtv.ui.livetv.player;

import android.app.PictureInPictureParams;

public final class PipParamsFactory {

    public PipParamsFactory() {
    }

    public static PictureInPictureParams.Builder newPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }
}
