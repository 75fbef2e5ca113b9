package app.motion2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;

import com.airbnb.lottie.utils.Utils;

public class ReducedMotionResolver implements ReducedMotionStrategy {
    // Reduced motion only when a context is given and its animation scale is zero.
    @NonNull
    @Override
    public ReducedMotionMode resolveMotionMode(@Nullable Context context) {
        // The null check runs first, so MotionScaleUtils is never called without a context. Any
        // nonzero scale, such as 0.5, gives standard motion.
        return context != null && Utils.getAnimationScale(context) == 0f
                ? ReducedMotionMode.REDUCED_MOTION
                : ReducedMotionMode.STANDARD_MOTION;
    }
}
