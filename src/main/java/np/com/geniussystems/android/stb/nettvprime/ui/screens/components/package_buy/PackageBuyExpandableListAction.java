/*
 * Captures every input the package list needs in one object. When invoked with a LazyListScope, it
 * forwards all of them to PackageBuyExpandableListKt.expandableListContent, so the list body can
 * be passed around as a single one-argument function.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.package_buy;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PackageBuyExpandableListAction implements Function1 {
   /**
    * Kept by reference, so the list content works on the caller's live snapshot state rather than
    * a copy.
    */
   public final SnapshotStateList expandedStates;
   public final List groups;
   public final Function0 onHeaderClick;
   public final Function0 onItemClick;
   public final Function0 onLoadMore;
   public final Function1 contentOverlay;
   public final List children;
   public final MutableState lazyListState;
   public final List headers;
   public final Function2 itemsProvider;

   /**
    * invoke forwards the values in this parameter order, which differs from the field declaration
    * order, so any reordering must change both.
    */
   public PackageBuyExpandableListAction(List groups, SnapshotStateList expandedStates, List headers, List children, Function0 onItemClick, Function0 onHeaderClick, Function0 onLoadMore, MutableState lazyListState, Function1 contentOverlay, Function2 itemsProvider) {
      this.groups = groups;
      this.expandedStates = expandedStates;
      this.headers = headers;
      this.children = children;
      this.onItemClick = onItemClick;
      this.onHeaderClick = onHeaderClick;
      this.onLoadMore = onLoadMore;
      this.lazyListState = lazyListState;
      this.contentOverlay = contentOverlay;
      this.itemsProvider = itemsProvider;
   }

   @Override
   public final Object invoke(Object p0) {
      // The cast throws ClassCastException if this is invoked with anything other than a
      // LazyListScope.
      return PackageBuyExpandableListKt.expandableListContent(this.groups, this.expandedStates, this.headers, this.children, this.onItemClick, this.onHeaderClick, this.onLoadMore, this.lazyListState, this.contentOverlay, this.itemsProvider, (LazyListScope) p0);
   }
}
