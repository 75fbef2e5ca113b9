/*
 * Shows a purchase outcome on a guided screen and returns it to the calling activity.
 * newInstance() stores the message and status code in the arguments, onCreateGuidance() renders
 * them, and any action click copies them into the result Intent and finishes the activity.
 */
package app.ui.tv;

import app.purchase.nav.BuyPageStrings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import java.util.List;

public class PurchaseResultFragment extends TvServiceGuidedFragment {

    final static public String ARG_RESULT_MSG = "ARG_RESULT_MSG";
    final static public String ARG_RESULT_CODE = "ARG_RESULT_CODE";

    public PurchaseResultFragment() {
    }

    /**
     * Reuses the given fragment's arguments Bundle, which must be non-null, so the TV service, box
     * and service type entries read in TvServiceGuidedFragment.onCreate carry over; without them
     * tvService would be null here.
     */
    public static GuidedStepSupportFragment newInstance(String message, int resultCode, TvServiceGuidedFragment fragment) {
        PurchaseResultFragment resultsFrag = new PurchaseResultFragment();
        Bundle args = fragment.getArguments();
        args.putString(ARG_RESULT_MSG, message);
        args.putInt(ARG_RESULT_CODE, resultCode);
        resultsFrag.setArguments(args);
        return resultsFrag;
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        actions.add(new GuidedAction.Builder(getActivity())
                .id(3L)
                .editable(false)
                .title(BuyPageStrings.result_action_title)
                .build());
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        int resultCode = getArguments().getInt(ARG_RESULT_CODE);
        String message = getArguments().getString(ARG_RESULT_MSG);
        String resultMsg = message;
        // Only 200 shows the message as is. Any other code, including 0 when the key is absent, is
        // prefixed: for example, 404 with "Not found" gives "Error 404 : Not found".
        if (resultCode != 200) {
            resultMsg = "Error " + resultCode + " : " + message;
        }
        return new GuidanceStylist.Guidance(
                tvService.getTitle(),
                resultMsg,
                tvService.getBreadCrumb(),
                null);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        Intent intent = new Intent();

        if (1L == action.getId()){
            Toast.makeText(getActivity(), getString(BuyPageStrings.watch_movie_message), Toast.LENGTH_SHORT).show();
            intent.putExtra("watch_movie_now", true);
        }
        if (getArguments() != null) {
            intent.putExtra(ARG_RESULT_MSG, getArguments().getString(ARG_RESULT_MSG));
            intent.putExtra(ARG_RESULT_CODE, getArguments().getInt(ARG_RESULT_CODE));
        }

        // The result is RESULT_OK whatever the code, so the caller must read the ARG_RESULT_CODE
        // extra to tell success from failure.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
