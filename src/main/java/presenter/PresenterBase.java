package presenter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.Presenter;

import np.com.geniussystems.tv.service.purchaselib.cards.models.Card;

/**
 * Base of the card presenters: subclasses create the card view and bind a Card to it; this class
 * routes the framework callbacks to them.
 */
public abstract class PresenterBase<T extends BaseCardView> extends Presenter {
	private final Context context;

	public PresenterBase(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	protected abstract T createCardView();

	public abstract void bindItem(Card card, T cardView);

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent) {
		return new ViewHolder(createCardView());
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
		bindItem((Card) item, (T) viewHolder.view);
	}

	@Override
	public void onUnbindViewHolder(ViewHolder viewHolder) {
	}
}
