/*
 * Shows one package on a TV details screen and lets the user start buying it. onCreate reads the
 * package and a sale index from the host activity's intent, then setupDetails builds the rows
 * adapter whose first row is the overview with title, description, image and one price action, and
 * only then are the click and selection listeners registered. Card rows can be appended with
 * addCardRows once that adapter exists. Clicking the price action runs startPurchase, which turns
 * the same sale entry that selectedSale gives the title and price into a TVService for
 * PurchaseNavigator.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.details;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.leanback.app.DetailsSupportFragment;
import androidx.leanback.app.DetailsSupportFragmentBackgroundController;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.leanback.widget.FullWidthDetailsOverviewSharedElementHelper;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;

import app.purchase.nav.BuyPageStrings;
import app.purchase.nav.Drawables;
import app.purchase.nav.PurchaseNavigator;
import np.com.geniussystems.android.mobile.iptv.R;

import java.util.List;

import cards.CardPresenter;
import overview.DetailsOverview;
import presenters.DetailsDescriptionPresenter;
import cards.CardGroup;
import cards.CardRow2;
import np.com.geniussystems.tv.service.purchaselib.ServiceType;
import np.com.geniussystems.tv.service.purchaselib.cards.models.Card;
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail;
import np.com.geniussystems.tv.service.purchaselib.model.TVService;
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.PackageItem;
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.PackageSale;

/**
 * Detail view fragment for accepting the card data
 * and displaying the data to user by the help of grid and list view cards
 */
public class DetailViewFragment extends DetailsSupportFragment implements OnItemViewClickedListener, OnItemViewSelectedListener {
    /**
     * Bound to this fragment at construction; setupDetails turns on its parallax once the rows are
     * set.
     */
    private final DetailsSupportFragmentBackgroundController backgroundController = new DetailsSupportFragmentBackgroundController(this);
    /**
     * Holds every row: setupDetails creates it with the overview at index 0, and addCardRows
     * appends card rows after it.
     */
    private androidx.leanback.widget.ArrayObjectAdapter rowsAdapter;
    private androidx.leanback.widget.Action priceRow;


    private DetailsOverview detailsOverview;
    /**
     * Wraps detailsOverview; it is assigned before the image loads start so their callbacks can
     * set the picture on it.
     */
    private androidx.leanback.widget.DetailsOverviewRow overviewRow;
    /**
     * Read from the "package" intent extra in onCreate; setupDetails, selectedSale and
     * startPurchase all dereference it, so it must be set before they run.
     */
    private PackageItem packageItem = null;
    /**
     * Index into the package's sale list, from the "package_index" extra, 0 when that extra is
     * absent.
     */
    private int packageIndex = 0;

    /**
     * Turns one group into a row: cards go into an adapter in the group's order, drawn by
     * CardPresenter, under a header with the group's title.
     */
    private ListRow createCardRow(CardGroup cardGroup) {

        CardPresenter cardPresenter = new CardPresenter(getActivity());
        androidx.leanback.widget.ArrayObjectAdapter cardsAdapter = new androidx.leanback.widget.ArrayObjectAdapter(cardPresenter);

        // Add each card to the row's adapter
        for (Card card : cardGroup.getCards()) {
            cardsAdapter.add(card);

        }
        // Row header
        HeaderItem header = new HeaderItem(cardGroup.getTitle());

        return new CardRow2(header, cardsAdapter, cardGroup);

    }

    /**
     * Registers this fragment as item selection and click listener
     */
    private void setListeners() {
        setOnItemViewSelectedListener(this);
        setOnItemViewClickedListener(this);

    }

    /**
     * Builds the details overview row, its action and the row presenters
     */
    private void setupDetails() {
        detailsOverview = new DetailsOverview();

        // Overrides view holder creation so each overview row gets its frame and description panel
        // colours from Drawables.
        FullWidthDetailsOverviewRowPresenter detailsPresenter = new FullWidthDetailsOverviewRowPresenter(new DetailsDescriptionPresenter(getActivity())) {
            @Override
            protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup group) {

                RowPresenter.ViewHolder viewHolder = super.createRowViewHolder(group);

                viewHolder.view.findViewById(androidx.leanback.R.id.details_frame)
                        .setBackgroundColor(getActivity().getResources().getColor(Drawables.detailsFrameColor));
                viewHolder.view.findViewById(androidx.leanback.R.id.details_overview_description).setBackgroundColor(getResources().getColor(Drawables.detailsPanelColor));

                return viewHolder;


            }
        };

        FullWidthDetailsOverviewSharedElementHelper sharedElementHelper = new FullWidthDetailsOverviewSharedElementHelper();
        // Links this screen's overview image to a shared element named "t_for_transition" for the
        // enter transition.
        sharedElementHelper.setSharedElementEnterTransition(getActivity(), "t_for_transition");
        detailsPresenter.setListener(sharedElementHelper);
        detailsPresenter.setParticipatingEntranceTransition(false);
        // Holds the entrance transition until startEntranceTransition runs below; the overview
        // presenter is kept out of it by the line above.
        prepareEntranceTransition();
        ListRowPresenter cardRowPresenter = new ListRowPresenter();
        cardRowPresenter.setShadowEnabled(false);
        // Picks a presenter by row class: the overview row gets detailsPresenter, CardRow2 rows a
        // shadowless list presenter, and plain ListRow rows a default one.
        ClassPresenterSelector presenterSelector = new ClassPresenterSelector();
        presenterSelector.addClassPresenter(androidx.leanback.widget.DetailsOverviewRow.class, detailsPresenter);
        presenterSelector.addClassPresenter(CardRow2.class, cardRowPresenter);
        presenterSelector.addClassPresenter(ListRow.class, new ListRowPresenter());

        rowsAdapter = new androidx.leanback.widget.ArrayObjectAdapter(presenterSelector);
        // Reads the entry at packageIndex; a package with no such sale shows its name instead.
        PackageSale sale = selectedSale();
        detailsOverview.setTitle(sale != null ? sale.getDisplayName() : packageItem.getName());
        detailsOverview.setSubtitle("");
        detailsOverview.setDescription(packageItem.getDescription());
        overviewRow = new androidx.leanback.widget.DetailsOverviewRow(detailsOverview);
        // The image source comes from the "card" extra; with no extras, no such key or an empty
        // value, the drawable named "moonlight" is loaded instead.
        String imageData = "";
        BaseBundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null && bundle.containsKey("card"))
            imageData = bundle.getString("card", "");
        if (!imageData.isEmpty()) {
            com.bumptech.glide.Glide.with(this)
                    .asBitmap()
                    .load(imageData)
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

                            overviewRow.setImageBitmap(getActivity(), bitmap);
                        }
                    });

        } else {
            Context context = getContext();
            int id = context.getResources().getIdentifier("moonlight", "drawable", context.getPackageName());
            com.bumptech.glide.Glide.with(context).load(id).into(new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {

                    overviewRow.setImageDrawable(drawable);
                }

            });

        }

        androidx.leanback.widget.ArrayObjectAdapter actionsAdapter = new androidx.leanback.widget.ArrayObjectAdapter();
        // Stays "-1" when no sale is selected, so the action label then ends in " Rs.-1".
        String strPrice = "-1";
        if (sale != null) {
            strPrice = String.valueOf(sale.getPrice());
        }
        // Action id 0 is the id onItemClicked() checks before starting a purchase. Keep the two in sync.
        priceRow =
                new androidx.leanback.widget.Action(0, getString(BuyPageStrings.actionLabel) + " Rs."
                        + strPrice);
        actionsAdapter.add(priceRow);

        overviewRow.setActionsAdapter(actionsAdapter);
        rowsAdapter.add(0, overviewRow);

        setAdapter(rowsAdapter);

        // Runs startEntranceTransition 500 ms later on the current thread's looper.
        new Handler().postDelayed(this::startEntranceTransition, 500);

        backgroundController.enableParallax();
    }

    /**
     * Appends one row per group that has at least one card, in list order; groups of 3, 0 and 2
     * cards add two rows. rowsAdapter is created in setupDetails, so this must follow onCreate.
     */
    public void addCardRows(List<CardGroup> list) {
        for (CardGroup cardGroup : list) {
            if (cardGroup.getCards().size() != 0)
                rowsAdapter.add(createCardRow(cardGroup));

        }
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {

    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {

        // Only an Action with id 0, the price action, starts a purchase; card clicks and other
        // items are ignored.
        if (item instanceof androidx.leanback.widget.Action) {
            if (((androidx.leanback.widget.Action) item).getId() == 0)
                startPurchase();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read before setupDetails because it builds the title, description and
        // price from them.
        packageItem = (PackageItem) getActivity().getIntent().getSerializableExtra("package");
        packageIndex = getActivity().getIntent().getIntExtra("package_index", 0);

        setupDetails();
        setListeners();
    }

    /**
     * The sale entry at packageIndex, or null when the package has no such entry.
     */
    private PackageSale selectedSale() {
        List<PackageSale> sales = packageItem.getPackageForSale();
        // A null list, a negative index or an index past the end all give null; with two sales,
        // index 1 returns the second and index 2 returns null.
        return sales != null && packageIndex >= 0 && packageIndex < sales.size() ? sales.get(packageIndex) : null;
    }

    private void startPurchase() {
        // A package with no sale entry has nothing to buy.
        if (selectedSale() == null)
            return;
        TVService service = new TVService();
        // The guard above has shown the list is non-null and packageIndex in range, so this lookup
        // stays within bounds.
        service.setTitle(packageItem.getPackageForSale().get(packageIndex).getDisplayName());
        service.setBreadCrumb(packageItem.getDescription());
        int id = -1;
        double price = 0d;
        String slug = "";
        int firstValue = 0;
        String unit = "";

        if (packageItem.getPackageForSale() != null) {
            PackageSale ps = packageItem.getPackageForSale().get(packageIndex);
            id = ps.getId();
            // A missing price becomes 0.
            price = ps.getPrice() == null ? 0d : ps.getPrice();
            // Duration is expected as a number, one space and a unit: "30 days" gives value 30 and
            // unit "days", and a null duration gives 0 and "". A string with no space or a
            // non-numeric first part throws.
            String[] duration = {"0", ""};
            if (ps.getDuration() != null)
                duration = ps.getDuration().split(" ");
            firstValue = Integer.parseInt(duration[0]);
            unit = duration[1];
        }
        service.setId(id);
        service.setPrice(price);
        service.setSlug(slug);
        service.setUnit(unit);
        service.setValue(firstValue);

        // Box details come from the "ARGS_BOX_DETAILS" extra and are passed on as they are, null
        // if the extra is missing.
        BoxDetail boxDetail = (BoxDetail) getActivity().getIntent()
                .getSerializableExtra("ARGS_BOX_DETAILS");
        // Hands the built service to PurchaseNavigator as a PACKAGE purchase, launched from this
        // fragment with request code 919.
        PurchaseNavigator.launchWizardFromFragment(this, ServiceType.PACKAGE, boxDetail, service, 919);

    }
}
