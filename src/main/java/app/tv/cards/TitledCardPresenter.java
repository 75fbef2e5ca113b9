/*
 * Binds a Card to a titled image card view and takes the title from the card. The image is loaded
 * with Glide, either from the card's URL with a crossfade, placeholder and center-crop, or from a
 * drawable resource found by name.
 */
package app.tv.cards;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

import app.purchase.nav.BuyPageDrawables;
import np.com.geniussystems.tv.service.purchaselib.cards.models.Card;
import presenter.PresenterBase;

public class TitledCardPresenter extends PresenterBase<TitledImageCardView> {
	public TitledCardPresenter(Context context, int theme) {
		super(new ContextThemeWrapper(context, theme));
	}

	@Override
	public void bindItem(Card card, TitledImageCardView cardView) {
		cardView.setTag(card);
		cardView.setTitleText(card.getTitle());
		if (card.getImageUrl() != null && !card.getImageUrl().isEmpty()) {
			((RequestBuilder) com.bumptech.glide.Glide.with(getContext())
					.load(card.getImageUrl())
					.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
					.placeholder(BuyPageDrawables.default_card_image))
					.apply(new RequestOptions().centerCrop())
					.into(cardView.getMainImageView());
		} else if (card.getImageName() != null) {
			// For named drawables, scale type and bounds are set on the view itself, because this
			// Glide request applies no RequestOptions.
			cardView.getMainImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
			cardView.getMainImageView().setAdjustViewBounds(true);
			// Returns 0 when the package has no drawable of that name.
			int resId = getContext().getResources().getIdentifier(card.getImageName(), "drawable", getContext().getPackageName());
			// Decoded as a bitmap, with no crossfade or placeholder, unlike the URL path.
			com.bumptech.glide.Glide.with(getContext()).asBitmap().load(resId).into(cardView.getMainImageView());
		}
	}

	@Override
	protected TitledImageCardView createCardView() {
		return new TitledImageCardView(getContext());
	}
}
