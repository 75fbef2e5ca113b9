/*
 * Slide animator that reads its x and y offsets, in pixels, from dimension resources when it is
 * created.
 */
package app.ui.animation;

import android.view.View;

public class SlideAnimator extends AnimatedViewBase<View> {
	private final float offsetX;
	private final float offsetY;

	public SlideAnimator(View view) {
		super(view);
		var resources = view.getResources();
		this.offsetX = resources.getDimension(app.purchase.R.dimen.motion_slide_offset_x);
		this.offsetY = resources.getDimension(app.purchase.R.dimen.motion_slide_offset_y);
	}
}
