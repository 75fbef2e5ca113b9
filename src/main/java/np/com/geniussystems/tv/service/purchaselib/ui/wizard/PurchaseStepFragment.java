/*
 * Builds the first purchase screen: a balance row, a price row, a payment-method chooser and a pay
 * button. Balance results that the host activity forwards rewrite the balance row. onResume
 * rebuilds the payment choices for the inherited serviceType. Picking a choice stores it in static
 * fields, updates the row text and enables pay. Clicking pay opens the next wizard step for the
 * service type and passes it the gateway code of the chosen method.
 */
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
     * the choices are listed Wallet then EPayment. The payment methods are restored at the start
     * of onResume before any are removed.
     */
    protected static HashMap<String, Integer> durationHours = new LinkedHashMap<>();
    /**
     * Keys are the labels shown to the user, and values are the gateway codes handed to the next
     * wizard step.
     */
    protected static HashMap<String, String> paymentMethods = new LinkedHashMap<>();


    static {
        durationHours.put("1 Day", 24);
        durationHours.put("1 Week", 24*7);
        durationHours.put("1 Month", 24*30);

        paymentMethods.put("Wallet", "wallet");
        paymentMethods.put("EPayment", "epayment");
    }

    /**
     * These are static, so a selection made in one instance is still there in the next one.
     */
    protected static String selectedDuration = "";
    protected static String selectedPaymentMethod = "";

    @Override
    public void onBalanceLoaded(Balance balance) {
        // Action 1 is the balance row built in onCreateActions, and its title becomes "Rs." plus
        // the balance. notifyActionChanged is needed so the list redraws the row.
        findActionById(1)
                .setTitle("Rs."+balance.getBalance())
        ;
        notifyActionChanged(findActionPositionById(1));
    }

    @Override
    public void onPayLaterLoaded(PayLaterResponse payLaterResponse) {

    }

    /**
     * Pay stays disabled until some payment method label has been stored.
     */
    private void refreshPayAction(){
        findActionById(2)
                .setEnabled(!selectedPaymentMethod.isEmpty())
        ;
        notifyActionChanged(findActionPositionById(2));
    }

    private void showDurationOption(){
        if (selectedDuration.isEmpty())
            return;
        // For example, "1 Week" gives 168 hours, and a rate of 2.5 gives 420.0, shown as "1 Week -
        // Rs.420.0".
        int hours = durationHours.get(selectedDuration);
        double rate = tvService.getPrice();
        double price = rate * hours;
        findActionById(4)
                .setDescription(selectedDuration+" - Rs."+price)
        ;
        notifyActionChanged(findActionPositionById(4));
    }

    private void showPaymentOption(){
        if (selectedPaymentMethod.isEmpty())
            return;
        // Shows the chosen label, such as "Wallet", not its gateway code.
        findActionById(3)
                .setDescription(selectedPaymentMethod)
        ;
        notifyActionChanged(findActionPositionById(3));
    }


    /**
     * Registers itself after super.onCreate so the activity's balance callbacks reach this
     * fragment. This needs the host to be WizardExampleActivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WizardExampleActivity) getActivity()).balanceListener = this;
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        // The guidance has an empty description and no icon.
        return new GuidanceStylist.Guidance(tvService.getTitle(), "",
                tvService.getBreadCrumb(), null);
    }

    /**
     * Actions are added in this order: balance (1), price (5), payment method (3), pay (2). The
     * other methods find them by these ids. The payment sub-action list starts empty and is filled
     * in onResume.
     */
    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        actions.add(new GuidedAction.Builder(getActivity())
                .id(1)
                .description(BuyPageStrings.balanceDescription )
                .infoOnly( true )
                .focusable( false )
                .build());
        actions.add(new GuidedAction.Builder(getActivity())
                .id(5)
                .title("Rs."+tvService.getPrice()+" for "+ tvService.getValue() +" "+tvService.getUnit())
                .description(BuyPageStrings.priceDescription )
                .infoOnly( true )
                .focusable( false )
                .build());
        actions.add(new GuidedAction.Builder(getActivity())
                .id(3)

                .title(BuyPageStrings.paymentMethodTitle )
                .description(BuyPageStrings.paymentMethodDescription)
                .subActions(new ArrayList<>())
                .build());

        // Pay is created disabled. refreshPayAction enables it once a method is chosen.
        GuidedAction payAction= new GuidedAction.Builder(getActivity())
                .id(2)
                .title(AppUtils.INSTANCE.capitalize(tvService.getSubscriptionModel()))
                .editable(false)
                .build();
        payAction.setEnabled(false);
        actions.add(payAction);
    }

    @Override
    public void onResume() {
        super.onResume();

        paymentMethods.clear();
        paymentMethods.put("Wallet", "wallet");
        paymentMethods.put("EPayment", "epayment");

        // PACKAGE offers only Wallet and ZENOCX offers only EPayment. Every other type keeps both.
        if (serviceType==ServiceType.PACKAGE)
            paymentMethods.remove("EPayment");
        else if (serviceType==ServiceType.ZENOCX){
            paymentMethods.remove("Wallet");
        }

        List<GuidedAction> actions_payment = findActionById(3).getSubActions();
        // Clearing first stops the choices from piling up on each resume. checkSetId(1) puts them
        // in one check set, so only one can be checked at a time.
        actions_payment.clear();
        Set<String> payments = paymentMethods.keySet();
        for (String payment : payments){
            actions_payment.add(new GuidedAction.Builder(getActivity())
                    .title(payment)
                    .description("")
                    .checkSetId(1)
                    .build());
        }
        // A lone choice is picked and checked automatically, so PACKAGE selects "Wallet" and pay
        // is enabled without a click. With two choices, the earlier stored selection is left as it
        // is.
        if (actions_payment.size()==1) {
            GuidedAction action = actions_payment.get(0);
            selectedPaymentMethod = action.getTitle().toString();
            action.setChecked(true);
        }
        showPaymentOption();

        refreshPayAction();

        // Pay is the last action, so focus moves to the last row of the list. The 500 ms delay
        // makes this happen after the current resume pass.
        if (findActionById(2).isEnabled()){
            VerticalGridView verticalGridView = (VerticalGridView) getView()
                    .findViewById(ViewIds.actionsList);
            new Handler().postDelayed(() -> focusLastChild(verticalGridView), 500);
        }
    }

    private static void focusLastChild(VerticalGridView verticalGridView) {
        // When the grid has no children yet, nothing is focused.
        if (verticalGridView.getChildCount() > 0) {
            verticalGridView.getChildAt(verticalGridView.getChildCount() - 1)
                    .requestFocus();
        }
    }

    /**
     * Only checked sub-actions are handled. The label is matched against duration keys first, then
     * payment keys. Returning true closes the sub-action list, and an unchecked click returns
     * false.
     */
    @Override
    public boolean onSubGuidedActionClicked( GuidedAction action) {
        if (action.isChecked()) {
            String option = action.getTitle().toString();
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
    public void onGuidedActionClicked( GuidedAction action) {
        // Only the pay action (id 2) goes on. If the fragment is detached from its activity, fm
        // stays null and nothing is added.
        long actionId = action.getId();
        FragmentManager fm = null;
        if (actionId == 2) {
            if (getActivity() != null)
                fm = getActivity().getSupportFragmentManager();
        } else {
            return;
        }

        GuidedStepSupportFragment fragment = null;
        // Turns the label into its gateway code, for example "Wallet" into "wallet".
        String payment_gateway = paymentMethods.get(selectedPaymentMethod);
        // MOVIES goes to MovieWizardFragment, CHANNEL to ChannelPurchaseFragment, and PACKAGE or
        // ZENOCX to PackageWizardFragment. Any other type leaves fragment null, so no step opens.
        if (serviceType == ServiceType.MOVIES) {
           fragment  = MovieWizardFragment.FACTORY.create(1,payment_gateway ,this);

        }else if (serviceType == ServiceType.CHANNEL)
            fragment = ChannelPurchaseFragment.FACTORY.create(1,payment_gateway ,this);
        else if (serviceType == ServiceType.PACKAGE||serviceType == ServiceType.ZENOCX)
            fragment = PackageWizardFragment.FACTORY.create(1,payment_gateway ,this);

        // add pushes the step onto the back stack, so going back returns to this screen.
        if (fragment != null && fm != null)
            GuidedStepSupportFragment.add(fm, fragment);
    }
}
