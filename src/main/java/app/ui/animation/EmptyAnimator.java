package app.ui.animation;

import android.view.View;

public class EmptyAnimator extends AnimatedViewBase<View> {
	/**
	 * Passes no view. Only subclasses or classes in this package can call this.
	 */
	protected EmptyAnimator() {
		super(null);
	}
}
