package app.tv.cards;

import android.content.Context;

/**
 * The image card that CardPresenter creates (its title left empty, so it shows only its image).
 */
public class BasicImageCardView extends ImageCardView {
    public BasicImageCardView(Context context) {
        super(context);
    }
}
