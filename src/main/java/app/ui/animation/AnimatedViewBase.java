/*
 * Base for view animators that keep the target view and read the theme's motion interpolator and
 * its long, medium and short durations once, at construction.
 */
package app.ui.animation;

import android.animation.TimeInterpolator;
import android.view.View;

import androidx.core.view.animation.PathInterpolatorCompat;

public abstract class AnimatedViewBase<V extends View> {
	protected final V view;
	protected final int longDuration;
	protected final int mediumDuration;
	protected final int shortDuration;
	private final TimeInterpolator interpolator;

	public AnimatedViewBase(V view) {
		this.view = view;
		var context = view.getContext();
		// The default curve passed in, PathInterpolatorCompat.create(0, 0, 0, 1), starts fast and
		// decelerates to the end.
		this.interpolator = MaterialAttrUtils.resolveInterpolator(context, app.purchase.R.attr.motionInterpolator, PathInterpolatorCompat.create(0.0F, 0.0F, 0.0F, 1.0F));
		// 300, 150 and 100 are the defaults passed for the three durations.
		this.longDuration = MaterialAttrUtils.resolveInteger(context, app.purchase.R.attr.motionDurationLong, 300);
		this.mediumDuration = MaterialAttrUtils.resolveInteger(context, app.purchase.R.attr.motionDurationMedium, 150);
		this.shortDuration = MaterialAttrUtils.resolveInteger(context, app.purchase.R.attr.motionDurationShort, 100);
	}
}
