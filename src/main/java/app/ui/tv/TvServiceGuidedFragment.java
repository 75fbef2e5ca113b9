/*
 * Base guided-step screen that loads the TV service, box details and service type from its
 * arguments before any subclass callback uses them.
 */
package app.ui.tv;

import app.purchase.nav.BuyPageLayouts;

import android.os.Bundle;

import androidx.leanback.app.GuidedStepSupportFragment;

import np.com.geniussystems.tv.service.purchaselib.ServiceType;
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail;
import np.com.geniussystems.tv.service.purchaselib.model.TVService;

public abstract class TvServiceGuidedFragment extends GuidedStepSupportFragment {
    protected TVService tvService;

    protected BoxDetail boxDetail;
    protected ServiceType serviceType;

    @Override
    public int onProvideTheme() {
        return BuyPageLayouts.guided_step;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These run before super.onCreate, which calls onCreateActions, so subclasses see the
        // fields already set. The arguments must be non-null, and an absent key leaves its field
        // null.
        tvService = (TVService) getArguments().getSerializable("ARGS_TV_SERVICE");
        boxDetail = (BoxDetail) getArguments().getSerializable("ARGS_BOX_DETAILS");
        serviceType = (ServiceType) getArguments().getSerializable("ARGS_SERVICE_TYPE");

        super.onCreate(savedInstanceState);
    }
}
