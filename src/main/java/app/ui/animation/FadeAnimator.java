/*
 * Fade animator that reads its x and y offsets and a radius, in pixels, from dimension resources
 * when it is created.
 */
package app.ui.animation;

import android.view.View;

public class FadeAnimator extends AnimatedViewBase<View> {
	private final float offsetX;
	private final float offsetY;
	private final float radius;

	public FadeAnimator(View view) {
		super(view);
		var resources = view.getResources();
		this.offsetX = resources.getDimension(app.purchase.R.dimen.motion_fade_offset_x);
		this.offsetY = resources.getDimension(app.purchase.R.dimen.motion_fade_offset_y);
		this.radius = resources.getDimension(app.purchase.R.dimen.motion_fade_radius);
	}
}
