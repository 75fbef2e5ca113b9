package app.ui.tv;

import app.purchase.nav.BuyPageStrings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.leanback.app.j_2;
import androidx.leanback.widget.E_2;
import androidx.leanback.widget.F_2;

import java.util.List;

public class PurchaseResultFragment extends TvServiceGuidedFragment {

    final static public String ARG_RESULT_MSG = "ARG_RESULT_MSG";
    final static public String ARG_RESULT_CODE = "ARG_RESULT_CODE";

    public PurchaseResultFragment() {
    }

    /**
     * The new fragment is given the Bundle returned by fragment.getArguments(), so it keeps the
     * ARGS_* entries that onCreate reads. That Bundle must not be null.
     */
    public static j_2 newInstance(String message, int resultCode, TvServiceGuidedFragment fragment) {
        PurchaseResultFragment resultsFrag = new PurchaseResultFragment();
        Bundle args = fragment.getArguments();
        args.putString(ARG_RESULT_MSG, message);
        args.putInt(ARG_RESULT_CODE, resultCode);
        resultsFrag.setArguments(args);
        return resultsFrag;
    }

    @Override
    public void p1(List<F_2> actions, Bundle savedInstanceState) {
        actions.add(new F_2.a_2(getActivity())
                .r(3L)
                .k(false)
                .x(BuyPageStrings.result_action_title)
                .z());
    }

    @Override
    public E_2.a_2 u1(Bundle savedInstanceState) {
        // A missing code reads as 0 and is therefore shown as an error.
        int resultCode = getArguments().getInt(ARG_RESULT_CODE);
        String message = getArguments().getString(ARG_RESULT_MSG);
        String resultMsg = message;
        // Only 200 is shown unchanged. For example, 404 with "x" becomes "Error 404 : x".
        if (resultCode != 200) {
            resultMsg = "Error " + resultCode + " : " + message;
        }
        return new E_2.a_2(
                tvService.getTitle(),
                resultMsg,
                tvService.getBreadCrumb(),
                null);
    }

    @Override
    public void w1(F_2 action) {
        Intent intent = new Intent();

        // The watch_movie_now extra is added only for action ID 1.
        if (1L == action.c()){
            Toast.makeText(getActivity(), getString(BuyPageStrings.watch_movie_message), Toast.LENGTH_SHORT).show();
            intent.putExtra("watch_movie_now", true);
        }
        if (getArguments() != null) {
            intent.putExtra(ARG_RESULT_MSG, getArguments().getString(ARG_RESULT_MSG));
            intent.putExtra(ARG_RESULT_CODE, getArguments().getInt(ARG_RESULT_CODE));
        }

        // RESULT_OK is sent whatever the code is, so the caller has to check the forwarded
        // ARG_RESULT_CODE itself.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
