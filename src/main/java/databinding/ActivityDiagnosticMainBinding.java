/*
 * Gives typed access to the views of the activity_diagnostic_main layout, looked up once when the
 * binding is made. inflate inflates without attaching, adds the root to parent itself when asked,
 * and hands the root to bind. The constructor finds the three panel roots among the root's
 * descendants, and each panel then finds its own children under its panel root only. find throws
 * NullPointerException naming the id's resource when a view is absent, so a binding either has
 * every field set or is not created.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Binds the views of layout activity_diagnostic_main: its prompt, progress and report panels;
 * bind() fails when one of them is missing.
 */
public final class ActivityDiagnosticMainBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final PromptPanel promptPanel;
    public final ProgressPanel progressPanel;
    public final ReportPanel reportPanel;

    /**
     * The panel lookups cast to LinearLayout through find's inferred type, so a panel id on a view
     * of another type fails with ClassCastException.
     */
    private ActivityDiagnosticMainBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // Each panel id is searched from the activity root, while the panel's children are
        // searched from that panel, so a child id placed in another panel is not found.
        this.promptPanel = new PromptPanel(find(rootView, R.id.diag_prompt_panel));
        this.progressPanel = new ProgressPanel(find(rootView, R.id.diag_progress_panel));
        this.reportPanel = new ReportPanel(find(rootView, R.id.diag_report_panel));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityDiagnosticMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false returns the layout's own root rather than parent, which
     * bind needs; parent still supplies layout parameters.
     */
    public static ActivityDiagnosticMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_diagnostic_main, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityDiagnosticMainBinding bind(View rootView) {
        // The root must be a FrameLayout, or the cast throws ClassCastException.
        return new ActivityDiagnosticMainBinding((FrameLayout) rootView);
    }

    /** The connection prompt: its title, the connection in use, a hint and the two buttons. */
    public static final class PromptPanel implements ViewBinding {
        private final LinearLayout root;
        public final TextView titleText;
        public final TextView detailsLabel;
        public final TextView detailsValue;
        public final TextView statusText;
        public final TextView hintText;
        public final Button primaryButton;
        public final Button wifiButton;

        /**
         * Package-private: panels are made only by the outer binding, which passes the panel root
         * it found.
         */
        PromptPanel(LinearLayout root) {
            this.root = root;
            titleText = find(root, R.id.diag_title_text);
            detailsLabel = find(root, R.id.diag_details_label);
            detailsValue = find(root, R.id.diag_details_value);
            statusText = find(root, R.id.diag_status_text);
            hintText = find(root, R.id.diag_hint_text);
            primaryButton = find(root, R.id.diag_primary_button);
            wifiButton = find(root, R.id.diag_wifi_button);
        }

        @Override
        public LinearLayout getRoot() {
            return root;
        }
    }

    /** The running test: its step, progress, elapsed time and cancel button. */
    public static final class ProgressPanel implements ViewBinding {
        private final LinearLayout root;
        public final TextView messageText;
        public final ProgressBar progressBar;
        public final TextView percentText;
        public final TextView timerText;
        public final Button cancelButton;

        ProgressPanel(LinearLayout root) {
            this.root = root;
            messageText = find(root, R.id.diag_message_text);
            progressBar = find(root, R.id.diag_progress_bar);
            percentText = find(root, R.id.diag_percent_text);
            timerText = find(root, R.id.diag_timer_text);
            cancelButton = find(root, R.id.diag_cancel_button);
        }

        @Override
        public LinearLayout getRoot() {
            return root;
        }
    }

    /** The report: its status, id, date, addresses and the list of results. */
    public static final class ReportPanel implements ViewBinding {
        private final LinearLayout root;
        public final ImageView statusImage;
        public final TextView reportIdText;
        public final TextView dateText;
        public final TextView ipText;
        public final TextView macText;
        public final TextView emptyText;
        /**
         * Typed View, so any view class is accepted for this id.
         */
        public final View resultsGroup;
        public final RecyclerView resultsList;
        public final Button homeButton;

        /**
         * All nine ids must exist under this panel; the first missing one stops the lookup with
         * its exception.
         */
        ReportPanel(LinearLayout root) {
            this.root = root;
            statusImage = find(root, R.id.diag_status_image);
            reportIdText = find(root, R.id.diag_report_id_text);
            dateText = find(root, R.id.diag_date_text);
            ipText = find(root, R.id.diag_ip_text);
            macText = find(root, R.id.diag_mac_text);
            emptyText = find(root, R.id.diag_empty_text);
            resultsGroup = find(root, R.id.diag_results_group);
            resultsList = find(root, R.id.diag_results_list);
            homeButton = find(root, R.id.diag_home_button);
        }

        @Override
        public LinearLayout getRoot() {
            return root;
        }
    }

    /**
     * T is inferred from the assignment or parameter it feeds; findChildViewById searches
     * rootView's descendants but not rootView itself.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
