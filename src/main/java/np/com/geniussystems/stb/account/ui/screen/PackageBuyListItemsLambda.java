/*
 * Captures the arguments for buildLazyColumn so they can be supplied later as a one-argument
 * function that takes a LazyListScope. The constructor stores each value in a final field, and
 * invoke adds the scope it receives as the last argument. The fields hold references to the lists
 * and callbacks passed in, so any state kept in those objects is shared with whoever created this
 * lambda.
 */
package np.com.geniussystems.stb.account.ui.screen;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Lazy list content lambda; forwards its captured state to buildLazyColumn.
public final class PackageBuyListItemsLambda implements Function1 {
    public final Function2 $contentFactory;
    /**
     * This field holds the same SnapshotStateList object the constructor received, not a copy.
     * Changes that other code makes to that list are visible on the next invoke.
     */
    public final SnapshotStateList $expandedState;
    public final List $itemKeys;
    public final List $optionList;
    public final Function0 $onBuyClick;
    public final Function1 $onDismiss;
    public final Function0 $onExpandClick;
    public final Function0 $onOptionClick;
    public final Function0 $onPackageClick;
    public final List $packageList;

    /**
     * The Function0 parameters share one type. Swapping two of them here or in invoke still
     * compiles but wires the wrong callback.
     */
    public PackageBuyListItemsLambda(List packageList, List optionList, SnapshotStateList expandedState, List itemKeys, Function0 onPackageClick, Function0 onOptionClick, Function0 onExpandClick, Function0 onBuyClick, Function1 onDismiss, Function2 contentFactory) {
        this.$packageList = packageList;
        this.$optionList = optionList;
        this.$expandedState = expandedState;
        this.$itemKeys = itemKeys;
        this.$onPackageClick = onPackageClick;
        this.$onOptionClick = onOptionClick;
        this.$onExpandClick = onExpandClick;
        this.$onBuyClick = onBuyClick;
        this.$onDismiss = onDismiss;
        this.$contentFactory = contentFactory;
    }

    @Override
    public final Object invoke(Object scope) {
        // A scope of any type other than LazyListScope makes the cast throw ClassCastException.
        // The scope comes after the content factory, matching the order of buildLazyColumn's
        // parameters.
        return PackageBuyExpandableListKt.buildLazyColumn(this.$packageList, this.$optionList, this.$expandedState, this.$itemKeys, this.$onPackageClick, this.$onOptionClick, this.$onExpandClick, this.$onBuyClick, this.$onDismiss, this.$contentFactory, (LazyListScope) scope);
    }
}
