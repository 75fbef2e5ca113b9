/*
 * Extends the transport glue with rewind, fast-forward and picture-in-picture controls and
 * auto-hide of the controls overlay. Rewind and fast-forward presses accumulate into a shared
 * pending position that a 200 ms delayed runnable seeks to, and each key press through the host's
 * intercept listener restarts the hide timer. Repeat and thumbs actions are advanced and removed
 * from their row, and playback restarts after completion when the repeat action is not at
 * INDEX_NONE.
 */
package np.com.androidtv.ui.tvShows.media;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.leanback.media.PlaybackGlueHost;
import androidx.leanback.media.PlayerAdapter;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.PlaybackControlsRow;

import glue.TransportGlue;

import np.com.androidtv.ui.livetv.player.PipParamsFactory;
import np.com.geniussystems.android.mobile.iptv.R;

public class TvShowsPlaybackGlue<T extends PlayerAdapter> extends TransportGlue<T> {
    /**
     * Static, so all glue instances share it; zero means no seek is pending and the next press
     * starts from the current position.
     */
    private static long pendingSeekPosition;
    /**
     * Delay in ms before the overlay hides after a key press.
     */
    public int controlsTimeoutMs = 5000;
    final T player;
    Handler handler = new Handler();
    private int currentMode = 1;
    private Handler seekHandler = new Handler();
    /**
     * Applies the accumulated target once presses stop, then resets it to zero for the next burst.
     */
    private Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            seekTo(pendingSeekPosition);
            pendingSeekPosition = 0;
        }
    };
    /**
     * Bound to the main looper, so hideRunnable touches the host's views on the UI thread.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private Runnable hideRunnable = () -> hideControls();
    private PlaybackControlsRow.ClosedCaptioningAction closedCaptioningAction;
    private PlaybackControlsRow.RepeatAction repeatAction;
    private PlaybackControlsRow.HighQualityAction highQualityAction;
    private PlaybackControlsRow.PictureInPictureAction pipAction;
    private PlaybackControlsRow.ThumbsUpAction thumbsUpAction;
    private PlaybackControlsRow.ThumbsDownAction thumbsDownAction;
    private PlaybackControlsRow.RewindAction rewindAction;
    private PlaybackControlsRow.FastForwardAction fastForwardAction;

    private final int[] highlightIds = new int[]{
            10,
            11,
            12,
            13,
            14
    };
    private final int[] emptyIds = new int[]{};


    public TvShowsPlaybackGlue(Activity activity, T player) {
        super(activity, player, false);
        this.player = player;
        closedCaptioningAction = new PlaybackControlsRow.ClosedCaptioningAction(activity);
        thumbsUpAction = new PlaybackControlsRow.ThumbsUpAction(activity);
        thumbsUpAction.setIndex(PlaybackControlsRow.ThumbsAction.INDEX_OUTLINE);
        thumbsDownAction = new PlaybackControlsRow.ThumbsDownAction(activity);
        thumbsDownAction.setIndex(PlaybackControlsRow.ThumbsAction.INDEX_OUTLINE);
        repeatAction = new PlaybackControlsRow.RepeatAction(activity);
        pipAction = new PlaybackControlsRow.PictureInPictureAction(activity);
        highQualityAction = new PlaybackControlsRow.HighQualityAction(activity);
        rewindAction = new PlaybackControlsRow.RewindAction(activity);
        fastForwardAction = new PlaybackControlsRow.FastForwardAction(activity);
        fastForwardAction.setIcon(getContext().getDrawable(R.drawable.ic_fast_forward));
        rewindAction.setIcon(getContext().getDrawable(R.drawable.ic_rewind));
        pipAction.setIcon(getContext().getDrawable(R.drawable.pip));
    }

    private void cancelHide() {
        timeoutHandler.removeCallbacks(hideRunnable);
    }

    private void handleCustomAction(Action action) {
        if (action == pipAction) {
            // Picture-in-picture is entered only on API 24 and up on devices that report the
            // feature; API 26 and up pass params with a 16:9 aspect ratio.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ((Activity) getContext()).getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Rational rational = new Rational(16, 9);
                    PictureInPictureParams.Builder pipParamsBuilder = PipParamsFactory.newPipParamsBuilder();
                    pipParamsBuilder.setAspectRatio(rational).build();
                    ((Activity) getContext()).enterPictureInPictureMode(pipParamsBuilder.build());
                } else {
                    ((Activity) getContext()).enterPictureInPictureMode();
                }
            }

        } else if (action == fastForwardAction) {
            // Presses within 200 ms accumulate. For example, from 30000, three presses give 60000,
            // capped at the duration.
            seekHandler.removeCallbacks(seekRunnable);
            if (pendingSeekPosition == 0) {
                pendingSeekPosition = getCurrentPosition();
            }
            pendingSeekPosition = getDuration() >= 0 ? Math.min((pendingSeekPosition + 1000 * 10), getDuration()) : pendingSeekPosition + 1000 * 10;
            seekHandler.postDelayed(seekRunnable, 200);
        } else if (action == rewindAction) {
            // From 30000, one press gives 20000; from 4000 the result -6000 is clamped to 0, which
            // also clears the pending state, so the next press restarts from the current position.
            if (pendingSeekPosition == 0) {
                pendingSeekPosition = getCurrentPosition();
            }
            seekHandler.removeCallbacks(seekRunnable);
            pendingSeekPosition -= 1000 * 10;
            pendingSeekPosition = pendingSeekPosition < 0 ? 0 : pendingSeekPosition;
            seekHandler.postDelayed(seekRunnable, 200);
        } else if (action != closedCaptioningAction && action != highQualityAction) {//default behaviour
            Toast.makeText(getContext(), action.toString(), Toast.LENGTH_SHORT).show();
            PlaybackControlsRow.MultiAction adapterAction = (PlaybackControlsRow.MultiAction) action;
            adapterAction.nextIndex();
            moveActionToRow(adapterAction);
        }
    }

    /**
     * Null when no controls row exists yet; callers check before use.
     */
    private ArrayObjectAdapter getPrimaryActions() {
        if (getControlsRow() == null) return null;
        return (ArrayObjectAdapter) getControlsRow().getPrimaryActionsAdapter();
    }

    private ArrayObjectAdapter getSecondaryActions() {
        if (getControlsRow() == null) return null;
        return (ArrayObjectAdapter) getControlsRow().getSecondaryActionsAdapter();
    }

    /**
     * Does nothing before the glue has a host; otherwise hides the overlay with animation and
     * drops any pending hide.
     */
    private void hideControls() {
        if (getHost() != null) {
            getHost().hideControlsOverlay(true);
            cancelHide();
        }
    }

    /**
     * Every intercepted key restarts the hide timer before the base glue handles it.
     */
    private boolean handleKey(View view, int keyCode, KeyEvent event) {
        scheduleHide();
        return super.onKey(view, keyCode, event);
    }

    /**
     * Removes the action from the primary row if found there, otherwise from the secondary row;
     * nothing changes if neither row holds it.
     */
    private void moveActionToRow(PlaybackControlsRow.MultiAction adapterAction) {
        int index = getPrimaryActions() != null ? getPrimaryActions().indexOf(adapterAction) : -1;
        if (index >= 0) {
            getPrimaryActions().removeItems(index, 1);
        } else {
            if (getSecondaryActions() != null) {
                int secondaryIndex = getSecondaryActions().indexOf(adapterAction);
                if (secondaryIndex >= 0) {
                    getSecondaryActions().removeItems(secondaryIndex, 1);
                }
            }
        }
    }

    /**
     * Compares by identity against this glue's own action instances.
     */
    private boolean isCustomAction(Action action) {
        return action == repeatAction ||
                action == thumbsUpAction ||
                action == thumbsDownAction ||
                action == highQualityAction ||
                action == pipAction ||
                action == closedCaptioningAction ||
                action == fastForwardAction ||
                action == rewindAction;
    }

    /**
     * Places rewind before the base glue's primary actions, with fast-forward and then
     * picture-in-picture after them.
     */
    @Override
    protected void onCreatePrimaryActions(ArrayObjectAdapter actions) {
        actions.add(rewindAction);
        super.onCreatePrimaryActions(actions);
        actions.add(fastForwardAction);
        actions.add(pipAction);
    }

    /**
     * Left empty so the secondary row gets no actions.
     */
    @Override
    protected void onCreateSecondaryActions(ArrayObjectAdapter row) {
    }

    @Override
    protected void onPlayCompleted() {
        super.onPlayCompleted();
        // Posted, so the check runs on a later loop pass after super.onPlayCompleted() has finished.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // INDEX_NONE means no repeat; any other index replays.
                if (repeatAction.getIndex() != PlaybackControlsRow.RepeatAction.INDEX_NONE)
                    play();
            }
        });
    }

    @Override
    public void onActionClicked(Action action) {
        if (isCustomAction(action)) {
            handleCustomAction(action);
        } else {
            super.onActionClicked(action);
        }
    }

    @Override
    protected void onAttachedToHost(PlaybackGlueHost holder) {
        super.onAttachedToHost(holder);
        // Key interception is installed after the base attach, so each key event from this host
        // reaches handleKey.
        holder.setOnKeyInterceptListener((v, keyCode, event) -> handleKey(v, keyCode, event));
    }

    public void setPlaybackMode(int mode) {
        currentMode = mode;
    }

    /**
     * Removes the pending hide first so only one timer runs; each call pushes the hide
     * controlsTimeoutMs later.
     */
    void scheduleHide() {
        timeoutHandler.removeCallbacks(hideRunnable);
        timeoutHandler.postDelayed(hideRunnable, controlsTimeoutMs);
    }

    /**
     * Sets the repeat action's index, which onPlayCompleted reads to decide on replay, then
     * removes that action from its row once a primary actions row exists.
     */
    public void setSpeedIndex(int position) {
        repeatAction.setIndex(position);
        if (getPrimaryActions() == null) return;
        moveActionToRow(repeatAction);
    }
}
