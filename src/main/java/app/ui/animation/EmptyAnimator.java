package app.ui.animation;

import android.view.View;

public class EmptyAnimator extends AnimatedViewBase<View> {
	/**
	 * Passes the view on. Only subclasses or classes in this package can call this.
	 */
	protected EmptyAnimator(View view) {
		super(view);
	}
}
