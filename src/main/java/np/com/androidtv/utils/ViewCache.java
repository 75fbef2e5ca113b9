/*
 * Memoizes findViewById results per resource id for one parent. A null lookup is not cached, so a
 * missing view is searched again on every call.
 */
package np.com.androidtv.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewCache {
    private final SparseArray<View> views = new SparseArray<>();

    public <ViewType extends View> ViewType findView(View parent, int resourceId) {
        View view = views.get(resourceId, null);

        if (view == null) {
            view = parent.findViewById(resourceId);
            views.put(resourceId, view);
        }

        return (ViewType) view;
    }
}
