package np.com.geniussystems.tv.service.purchaselib.ui.wizard;

import app.purchase.nav.BuyPageStrings;
import app.purchase.nav.ViewIds;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.VerticalGridView;

import app.ui.tv.TvServiceGuidedFragment;
import app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import np.com.geniussystems.tv.service.purchaselib.ServiceType;
import np.com.geniussystems.tv.service.purchaselib.helper.BalanceHelper;
import np.com.geniussystems.tv.service.purchaselib.network.model.balance.Balance;
import np.com.geniussystems.tv.service.purchaselib.network.model.paylater.PayLaterResponse;

/**
 * Fragment handling GuidedStep action results.
 */
public class PurchaseStepFragment extends TvServiceGuidedFragment implements BalanceHelper.BalanceListener {

    /**
     * These maps are static and shared by every instance. LinkedHashMap keeps insertion order, so
     * the choices are listed Wallet then EPayment. Entries removed in onResume are never put back
     * in this class.
     */
    protected static HashMap<String, Integer> durationHours = new LinkedHashMap<>();
    protected static HashMap<String, String> paymentMethods = new LinkedHashMap<>();


    static {
        // Values are in hours: 24, 168 (24×7) and 720 (24×30).
        durationHours.put("1 Day", 24);
        durationHours.put("1 Week", 24*7);
        durationHours.put("1 Month", 24*30);

        paymentMethods.put("Wallet", "wallet");
        paymentMethods.put("EPayment", "epayment");
    }

    /**
     * An empty string means nothing is chosen yet. Being static, a choice carries over to later
     * instances.
     */
    protected static String selectedDuration = "";
    protected static String selectedPaymentMethod = "";

    @Override
    public void onBalanceLoaded(Balance balance) {
        W0(1)
                .V("Rs."+balance.getBalance())
        ;
        n1(X0(1));
    }

    @Override
    public void onPayLaterLoaded(PayLaterResponse payLaterResponse) {

    }

    /**
     * The pay action (id 2) stays disabled until a payment method is chosen.
     */
    private void refreshPayAction(){
        W0(2)
                .R(!selectedPaymentMethod.isEmpty())
        ;
        n1(X0(2));
    }

    private void showDurationOption(){
        if (selectedDuration.isEmpty())
            return;
        // The duration is only ever set from a key of durationHours, so this lookup finds a value.
        // With a rate of 2, "1 Week" gives 2 × 168 = 336.
        int hours = durationHours.get(selectedDuration);
        int rate = tvService.getPrice();
        int price = rate * hours;
        W0(4)
                .O(selectedDuration+" - Rs."+price)
        ;
        n1(X0(4));
    }

    private void showPaymentOption(){
        if (selectedPaymentMethod.isEmpty())
            return;
        W0(3)
                .O(selectedPaymentMethod)
        ;
        n1(X0(3));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WizardExampleActivity) getActivity()).balanceListener = this;
    }

    @Override
    public GuidanceStylist.Guidance u1(Bundle savedInstanceState) {
        return new GuidanceStylist.Guidance(tvService.getTitle(), tvService.getBreadCrumb(),
                "", null);
    }

    @Override
    public void p1(List<GuidedAction> actions, Bundle savedInstanceState) {
        // Action ids are 1 balance, 5 price, 3 payment method (with sub-actions) and 2 pay. Other
        // methods look actions up by these ids.
        actions.add(new GuidedAction.Builder(getActivity())
                .r(1)
                .e(BuyPageStrings.balanceDescription )
                .s( true )
                .m( false )
                .z());
        actions.add(new GuidedAction.Builder(getActivity())
                .r(5)
                .y("Rs."+tvService.getPrice()+" for "+ tvService.getValue() +" "+tvService.getUnit())
                .e(BuyPageStrings.priceDescription )
                .s( true )
                .m( false )
                .z());
        actions.add(new GuidedAction.Builder(getActivity())
                .r(3)

                .x(BuyPageStrings.paymentMethodTitle )
                .e(BuyPageStrings.paymentMethodDescription)
                .w(new ArrayList<>())
                .z());

        GuidedAction payAction= new GuidedAction.Builder(getActivity())
                .r(2)
                .y(AppUtils.INSTANCE.capitalize(tvService.getSubscriptionModel()))
                .k(false)
                .z();
        // Pay starts disabled and is re-enabled in refreshPayAction once a method is selected.
        payAction.R(false);
        actions.add(payAction);
    }

    @Override
    public void onResume() {
        super.onResume();

        // PACKAGE offers no EPayment and ZENOCX offers no Wallet.
        if (serviceType==ServiceType.PACKAGE)
            paymentMethods.remove("EPayment");
        else if (serviceType==ServiceType.ZENOCX){
            paymentMethods.remove("Wallet");
        }

        List<GuidedAction> actions_payment = W0(3).u();
        // Sub-actions are rebuilt on every resume. Clearing first prevents duplicates.
        actions_payment.clear();
        Set<String> payments = paymentMethods.keySet();
        for (String payment : payments){
            actions_payment.add(new GuidedAction.Builder(getActivity())
                    .y(payment)
                    .f("")
                    .b(1)
                    .z());
        }
        // When only one method is left, it is selected automatically.
        if (actions_payment.size()==1) {
            GuidedAction action = actions_payment.get(0);
            selectedPaymentMethod = action.v().toString();
            action.N(true);
        }
        showPaymentOption();

        refreshPayAction();

        // Pay is added last, so focusing the last child moves focus to it. The 500 ms delay gives
        // the list time to lay out its children.
        if (W0(2).G()){
            VerticalGridView verticalGridView = (VerticalGridView) getView()
                    .findViewById(ViewIds.actionsList);
            new Handler().postDelayed(() -> focusLastChild(verticalGridView), 500);
        }
    }

    private static void focusLastChild(VerticalGridView verticalGridView) {
        if (verticalGridView.getChildCount() > 0) {
            verticalGridView.getChildAt(verticalGridView.getChildCount() - 1)
                    .requestFocus();
        }
    }

    @Override
    public boolean G1( GuidedAction action) {
        if (action.D()) {
            String option = action.v().toString();
            // The clicked text is matched against the map keys. Any sub-action click counts as
            // handled.
            if (durationHours.containsKey(option)){
                selectedDuration = option;
                if (!selectedDuration.isEmpty()) {
                    showDurationOption();
                    refreshPayAction();
                }
            }else if (paymentMethods.containsKey(option)){
                selectedPaymentMethod = option;
                if (!selectedPaymentMethod.isEmpty()) {
                    showPaymentOption();
                    refreshPayAction();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void w1( GuidedAction action) {
        long actionId = action.c();
        FragmentManager fm = null;
        // Only the pay action starts a wizard. If the fragment is detached, fm stays null and
        // nothing is added.
        if (actionId == 2) {
            if (getActivity() != null)
                fm = getActivity().getSupportFragmentManager();
        } else {
            return;
        }

        GuidedStepSupportFragment fragment = null;
        // The display name is mapped to a gateway value, for example "Wallet" to "wallet".
        String payment_gateway = paymentMethods.get(selectedPaymentMethod);
        // For service types not listed here, no fragment is added.
        if (serviceType == ServiceType.MOVIES) {
           fragment  = MovieWizardFragment.FACTORY.create(1,payment_gateway ,this);

        }else if (serviceType == ServiceType.CHANNEL)
            fragment = ChannelPurchaseFragment.FACTORY.create(1,payment_gateway ,this);
        else if (serviceType == ServiceType.PACKAGE||serviceType == ServiceType.ZENOCX)
            fragment = PackageWizardFragment.FACTORY.create(1,payment_gateway ,this);

        if (fragment != null && fm != null)
            GuidedStepSupportFragment.add(fm, fragment);
    }
}
