/*
 * Hosts the purchase wizard and reports the outcome to the caller. When the intent carries a
 * non-empty PAYMENT_GATEWAY, onCreate skips the first step and opens the package wizard for ZENOCX
 * or the movie wizard for any other type. Otherwise it shows PurchaseStepFragment and adds a
 * headless BalanceHelper fragment built from the box details, and balance results reaching the
 * activity are passed on to balanceListener. Results from a launched activity and back presses
 * both end the activity with a result code.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.wizard;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;

import app.ui.tv.PurchaseResultFragment;
import app.payment.PaymentState;
import app.purchase.nav.BuyPageDrawables;

import np.com.geniussystems.tv.service.purchaselib.ServiceType;
import np.com.geniussystems.tv.service.purchaselib.helper.BalanceHelper;
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail;
import np.com.geniussystems.tv.service.purchaselib.network.model.balance.Balance;
import np.com.geniussystems.tv.service.purchaselib.network.model.paylater.PayLaterResponse;

/**
 * GuidedStep example.
 */
public class WizardExampleActivity extends FragmentActivity implements BalanceHelper.BalanceListener {

    private BalanceHelper balanceHelper;
    /**
     * PurchaseStepFragment sets this in its onCreate. While it is null, balance results are
     * dropped.
     */
    public BalanceHelper.BalanceListener balanceListener = null;

    private void initBalanceHelper(){
        //  get or create balanceHelper instance
        balanceHelper = (BalanceHelper) getSupportFragmentManager().findFragmentByTag("balance_helper");
        if (balanceHelper == null){
            //  Get boxDetail passed from app
            BoxDetail boxDetail = (BoxDetail) getIntent().getSerializableExtra("ARGS_BOX_DETAILS");
            // Without the ARGS_BOX_DETAILS extra, no helper is added and balanceHelper stays null.
            if (boxDetail != null){
                String token = boxDetail.getToken();
                String resourceUrl = boxDetail.getResourceURL();
                String username = boxDetail.getUsername();
                balanceHelper = BalanceHelper.newInstance(token, resourceUrl, boxDetail.getResellerName(), username);
                getSupportFragmentManager().beginTransaction()
                        .add(balanceHelper, "balance_helper")
                        .commit();
            }
        }
    }

    @Override
    public void onBalanceLoaded(Balance balance) {
        if (balanceListener != null)
            balanceListener.onBalanceLoaded(balance);
    }

    @Override
    public void onPayLaterLoaded(PayLaterResponse payLaterResponse) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned data is not passed on, and the activity finishes in both branches.
        super.onActivityResult(requestCode, resultCode, data);

        //  Pass OK on to the caller, anything else as canceled
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onBackPressed() {

        // Both branches that finish send the cancelled message and code, and only the result code
        // differs.
        Intent resultIntent=new Intent();
        resultIntent.putExtra("ARG_RESULT_MSG", PaymentState.CANCELLED.getMessage());
        resultIntent.putExtra("ARG_RESULT_CODE", PaymentState.CANCELLED.getCode());


        // On the result screen the caller gets RESULT_OK. On the first step it gets
        // RESULT_CANCELED. On any other step, back works normally and returns to the previous
        // step.
        if (GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(getSupportFragmentManager()) instanceof PurchaseResultFragment) {
            setResult(RESULT_OK,resultIntent);
            finish();
        }
        else if (GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(getSupportFragmentManager()) instanceof PurchaseStepFragment) {
            setResult(RESULT_CANCELED,resultIntent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(BuyPageDrawables.windowBackground);

        String payment_gateway = getIntent().getStringExtra("PAYMENT_GATEWAY");

        ServiceType serviceType = (ServiceType) getIntent().getSerializableExtra("ARGS_SERVICE_TYPE");


        // A null or empty gateway falls through to the first step.
        if (payment_gateway!=null && !payment_gateway.equals("")){

            if (serviceType==ServiceType.ZENOCX){

                GuidedStepSupportFragment fragment = PackageWizardFragment.FACTORY.create(1,payment_gateway ,null);


                // Fragment arguments are copied first and intent extras second, so an extra with
                // the same key overrides the fragment's value.
                Bundle arguments = new Bundle();
                arguments.putAll(fragment.getArguments());
                arguments.putAll(getIntent().getExtras());
                fragment.setArguments(arguments);

                GuidedStepSupportFragment.addAsRoot(this, fragment, android.R.id.content);

            }else {

                // Every type other than ZENOCX lands in the movie wizard here.
                GuidedStepSupportFragment fragment = MovieWizardFragment.newInstance(1,payment_gateway ,null);




                Bundle arguments = new Bundle();
                arguments.putAll(fragment.getArguments());
                arguments.putAll(getIntent().getExtras());
                fragment.setArguments(arguments);
                GuidedStepSupportFragment.addAsRoot(this, fragment, android.R.id.content);


            }

        }else {
            // The fragment reads its setup from the intent extras.
            PurchaseStepFragment fragment = new PurchaseStepFragment();
            fragment.setArguments(getIntent().getExtras());
            GuidedStepSupportFragment.addAsRoot(this, fragment, android.R.id.content);

            // Called after the root step is added, so the helper exists only on the path that
            // starts at the first step.
            initBalanceHelper();
        }
    }
}
