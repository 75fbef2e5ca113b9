package app.motion2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;

/**
 * Decides which {@link ReducedMotionMode} applies for the given, possibly missing, {@link Context}.
 */
public interface ReducedMotionStrategy {
    /**
     * Never returns null, so a null context must still resolve to some mode.
     */
    @NonNull
    ReducedMotionMode resolveMotionMode(@Nullable Context context);
}
