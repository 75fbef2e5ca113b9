/*
 * A notification row with a dismiss button beside its content. When the button gains focus, both
 * views slide sideways by a shift distance and the button's label appears. When it loses focus,
 * they slide back and the label is hidden. Clicking it, when a dismiss listener is set, slides
 * both further out, dismisses the notification and hides both views. Offsets are read from
 * dimensions once at construction and mirrored for right-to-left layouts. The animators are built
 * in onFinishInflate, so the dismiss button and label must exist in the inflated layout.
 */
package np.com.androidtv.ui.notification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.widget.TextView;

import com.np.androidTV.ui.notification.NotificationPanelPinnedItemView;

import np.com.geniussystems.android.mobile.iptv.R;
import np.com.geniussystems.library.client_sdk_android.model.notification.Notification;

public class NotificationPanelRemoveableItemView extends NotificationPanelPinnedItemView {
    private View dismissView;
    private TextView dismissLabel;
    private boolean isRtl;
    /**
     * Slide distance while the dismiss button is focused. It is negative in RTL, so the views move
     * the other way.
     */
    private int horizontalOffset;
    /**
     * Where the dismiss slide ends. It is mirrored in RTL the same way as the shift.
     */
    private int secondaryOffset;

    public NotificationPanelRemoveableItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOffsets();
    }

    private void initOffsets() {
        isRtl = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        horizontalOffset = getResources().getDimensionPixelSize(R.dimen.notification_dismiss_shift);
        secondaryOffset = getResources().getDimensionPixelSize(R.dimen.notification_dismiss_slide_out);

        if (isRtl) {
            // Negating both values mirrors the motion. For example, a 40px shift becomes -40px in
            // an RTL layout.
            horizontalOffset *= -1;
            secondaryOffset *= -1;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Clearing explicit left/right targets on the content leaves D-pad moves to the default
        // focus search.
        contentView.setNextFocusLeftId(View.NO_ID);
        contentView.setNextFocusRightId(View.NO_ID);

        dismissView = findViewById(R.id.notification_dismiss_button);
        dismissLabel = findViewById(R.id.notification_dismiss_text);

        AnimatorSet dismissAnimator = new AnimatorSet();
        dismissAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Dismissal is reported as soon as the slide starts. The views are hidden only
                // when it ends.
                dismissNotification();
                dismissLabel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismissView.setVisibility(INVISIBLE);
                contentView.setVisibility(INVISIBLE);
            }
        });

        Property<View, Float> translationX = View.TRANSLATION_X;

        // The dismiss slide starts from the shifted position, not from zero, so it continues from
        // where the focus animation left the views.
        ObjectAnimator contentAnimator = ObjectAnimator.ofFloat(contentView, translationX, horizontalOffset, secondaryOffset);
        ObjectAnimator dismissAnimator2 = ObjectAnimator.ofFloat(dismissView, translationX, horizontalOffset, secondaryOffset);
        dismissAnimator.playTogether(dismissAnimator2, contentAnimator);

        AnimatorSet focusInAnimator = new AnimatorSet();
        ObjectAnimator contentFocusInAnimator = ObjectAnimator.ofFloat(contentView, translationX, 0, horizontalOffset);
        ObjectAnimator dismissFocusInAnimator2 = ObjectAnimator.ofFloat(dismissView, translationX, 0, horizontalOffset);
        focusInAnimator.playTogether(dismissFocusInAnimator2, contentFocusInAnimator);

        AnimatorSet focusOutAnimator = new AnimatorSet();
        ObjectAnimator contentFocusOutAnimator = ObjectAnimator.ofFloat(contentView, translationX, horizontalOffset, 0);
        ObjectAnimator dismissFocusOutAnimator2 = ObjectAnimator.ofFloat(dismissView, translationX, horizontalOffset, 0);
        focusOutAnimator.playTogether(dismissFocusOutAnimator2, contentFocusOutAnimator);
        // The label is hidden only after the views slide back, so it stays visible during the
        // return.
        focusOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissLabel.setVisibility(View.GONE);
            }
        });

        dismissView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no dismiss listener the click is ignored and nothing animates.
                if (dismissListener != null) {
                    dismissAnimator.start();
                }
            }
        });

        dismissView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dismissLabel.setVisibility(View.VISIBLE);
                    focusInAnimator.start();
                } else {
                    focusOutAnimator.start();
                }
            }
        });
    }

    @Override
    public void setNotification(Notification notification) {
        super.setNotification(notification);
        dismissLabel.setText("Dismiss");
        // Shows the button again if a previous dismiss run left it invisible.
        dismissView.setVisibility(VISIBLE);
    }
}
