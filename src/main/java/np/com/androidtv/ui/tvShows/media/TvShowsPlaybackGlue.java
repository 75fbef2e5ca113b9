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

import androidx.leanback.widget.b_2;
import androidx.leanback.widget.d_2;
import androidx.leanback.widget.q0_2;

import np.com.androidtv.ui.livetv.player.PipParamsFactory;
import np.com.geniussystems.android.mobile.iptv.R;

public class TvShowsPlaybackGlue<T extends J0.e_2> extends J0.d_2<T> {
    /**
     * Static, so a pending seek is shared by every glue instance. A value of 0 means no seek is
     * pending.
     */
    private static long pendingSeekPosition;
    public int controlsTimeoutMs = 5000;
    final T player;
    Handler handler = new Handler();
    private int currentMode = 1;
    private Handler seekHandler = new Handler();
    /**
     * Runs after 200 ms without further presses, applies the accumulated target, then clears it.
     */
    private Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            R(pendingSeekPosition);
            pendingSeekPosition = 0;
        }
    };
    private Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private Runnable hideRunnable = () -> hideControls();
    private q0_2.a_2 playPauseAction;
    private q0_2.i_2 thumbAction;
    private q0_2.c_2 moreAction;
    private q0_2.g_2 pipAction;
    private q0_2.p_2 repeatAction;
    private q0_2.o_2 shuffleAction;
    private q0_2.j_2 rewindAction;
    private q0_2.b_2 fastForwardAction;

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
        playPauseAction = new q0_2.a_2(activity);
        repeatAction = new q0_2.p_2(activity);
        repeatAction.o(1);
        shuffleAction = new q0_2.o_2(activity);
        shuffleAction.o(1);
        thumbAction = new q0_2.i_2(activity);
        pipAction = new q0_2.g_2(activity);
        moreAction = new q0_2.c_2(activity);
        rewindAction = new q0_2.j_2(activity);
        fastForwardAction = new q0_2.b_2(activity);
        fastForwardAction.g(c().getDrawable(R.drawable.ic_fast_forward));
        rewindAction.g(c().getDrawable(R.drawable.ic_rewind));
        pipAction.g(c().getDrawable(G0.e_2.e));
    }

    private void cancelHide() {
        timeoutHandler.removeCallbacks(hideRunnable);
    }

    private void onActionClicked(b_2 action) {
        if (action == pipAction) {
            // Picture-in-picture needs API 24 and the system feature. API 26 and later pass a 16:9
            // aspect ratio.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ((Activity) c()).getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Rational rational = new Rational(16, 9);
                    PictureInPictureParams.Builder pipParamsBuilder = PipParamsFactory.newPipParamsBuilder();
                    pipParamsBuilder.setAspectRatio(rational).build();
                    ((Activity) c()).enterPictureInPictureMode(pipParamsBuilder.build());
                } else {
                    ((Activity) c()).enterPictureInPictureMode();
                }
            }

        } else if (action == fastForwardAction) {
            // Presses within 200 ms accumulate. For example, from 30000, three presses give 60000,
            // capped at v().
            seekHandler.removeCallbacks(seekRunnable);
            if (pendingSeekPosition == 0) {
                pendingSeekPosition = u();
            }
            pendingSeekPosition = Math.min((pendingSeekPosition + 1000 * 10), v());
            seekHandler.postDelayed(seekRunnable, 200);
        } else if (action == rewindAction) {
            if (pendingSeekPosition == 0) {
                pendingSeekPosition = u();
            }
            seekHandler.removeCallbacks(seekRunnable);
            // Rewinding is clamped at 0.
            pendingSeekPosition -= 1000 * 10;
            pendingSeekPosition = pendingSeekPosition < 0 ? 0 : pendingSeekPosition;
            seekHandler.postDelayed(seekRunnable, 200);
        } else if (action != playPauseAction && action != moreAction) {//default behaviour
            Toast.makeText(c(), action.toString(), Toast.LENGTH_SHORT).show();
            q0_2.e_2 adapterAction = (q0_2.e_2) action;
            adapterAction.m();
            moveActionToRow(adapterAction);
        }
    }

    private d_2 getPrimaryActions() {
        if (t() == null) return null;
        return (d_2) t().o();
    }

    private d_2 getSecondaryActions() {
        if (t() == null) return null;
        return (d_2) t().p();
    }

    private void hideControls() {
        if (d() != null) {
            d().e(true);
            cancelHide();
        }
    }

    /**
     * Any key press restarts the controls-hide timer.
     */
    private boolean handleKey(View view, int keyCode, KeyEvent event) {
        scheduleHide();
        return super.onKey(view, keyCode, event);
    }

    private void moveActionToRow(q0_2.e_2 adapterAction) {
        // The primary row is checked first, then the secondary row. An action found in neither is
        // ignored.
        int index = getPrimaryActions() != null ? getPrimaryActions().v(adapterAction) : -1;
        if (index >= 0) {
            getPrimaryActions().w(index, 1);
        } else {
            if (getSecondaryActions() != null) {
                int index1 = getSecondaryActions().v(adapterAction);
                if (index1 >= 0) {
                    getSecondaryActions().w(index1, 1);
                }
            }
        }
    }

    private boolean isCustomAction(b_2 action) {
        return action == thumbAction ||
                action == repeatAction ||
                action == shuffleAction ||
                action == moreAction ||
                action == pipAction ||
                action == playPauseAction ||
                action == fastForwardAction ||
                action == rewindAction;
    }

    @Override
    protected void F(d_2 actions) {
        // Rewind goes before the base actions; fast forward and picture-in-picture go after them.
        actions.s(rewindAction);
        super.F(actions);
        actions.s(fastForwardAction);
        actions.s(pipAction);
    }

    @Override
    protected void H(d_2 row) {
    }

    @Override
    protected void K() {
        super.K();
        // Posted, so the check runs on a later loop pass after super.K() has finished.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (thumbAction.l() != 0)
                    o();
            }
        });
    }

    @Override
    public void a(b_2 action) {
        if (isCustomAction(action)) {
            onActionClicked(action);
        } else {
            super.a(action);
        }
    }

    @Override
    protected void h(J0.c_2 holder) {
        super.h(holder);
        holder.j((v, keyCode, event) -> handleKey(v, keyCode, event));
    }

    void scheduleHide() {
        // Removing first means only the latest request counts, restarting the 5000 ms default
        // timeout.
        timeoutHandler.removeCallbacks(hideRunnable);
        timeoutHandler.postDelayed(hideRunnable, controlsTimeoutMs);
    }

    public void setSpeedIndex(int position) {
        // The index is stored even when the row is not built yet; only the refresh is skipped.
        thumbAction.o(position);
        if (getPrimaryActions() == null) return;
        moveActionToRow(thumbAction);
    }
}
