/*
 * Binds a Card to an image-only card view inside a theme-wrapped context. The title is blanked
 * first. The image then comes from the card's URL through Glide, with a crossfade and a
 * placeholder, or, failing that, from a drawable resource looked up by name.
 */
package app.tv.cards;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.bumptech.glide.RequestBuilder;

import app.purchase.nav.BuyPageDrawables;
import np.com.geniussystems.tv.service.purchaselib.cards.models.Card;
import presenter.PresenterBase;

public class CardPresenter extends PresenterBase<BasicImageCardView> {
	public CardPresenter(Context context, int theme) {
		super(new ContextThemeWrapper(context, theme));
	}

	@Override
	public void bindItem(Card card, BasicImageCardView cardView) {
		cardView.setTag(card);
		// Cleared on every bind so that a reused view shows no title from its previous card.
		cardView.setTitleText("");
		// An empty URL counts as absent and falls through to the named drawable.
		if (card.getImageUrl() != null && !card.getImageUrl().isEmpty()) {
			((RequestBuilder) com.bumptech.glide.Glide.with(getContext())
					.load(card.getImageUrl())
					.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
					.placeholder(BuyPageDrawables.default_card_image))
					.apply(new RequestOptions().centerCrop())
					.into(cardView.getMainImageView());
		} else if (card.getImageName() != null) {
			// Yields 0 when no drawable of that name exists in this package.
			int resId = getContext().getResources().getIdentifier(card.getImageName(), "drawable", getContext().getPackageName());
			com.bumptech.glide.Glide.with(getContext())
					.load(resId)
					.apply(new RequestOptions().centerCrop())
					.into(cardView.getMainImageView());
		}
	}

	@Override
	protected BasicImageCardView createCardView() {
		return new BasicImageCardView(getContext());
	}
}
