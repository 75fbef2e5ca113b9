package app.tv.cards;

import android.content.Context;

/**
 * The image card that TitledCardPresenter creates, showing the card's title under its image.
 */
public class TitledImageCardView extends ImageCardView {
    public TitledImageCardView(Context context) {
        super(context);
    }
}
