package ids;

/**
 * Ids of leanback's own layouts that the purchase screens recolour.
 */
public final class LeanbackIds {
    /** The band behind a full-width details overview row's actions. */
    public static final int actionsBackground = androidx.leanback.R.id.details_overview_actions_background;

    private LeanbackIds() {
    }
}
