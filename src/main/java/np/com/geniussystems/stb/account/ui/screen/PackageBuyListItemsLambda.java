package np.com.geniussystems.stb.account.ui.screen;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import app.functions.BinaryFunction;
import app.functions.NullaryFunction;
import app.functions.UnaryFunction;

// Lazy list content lambda; forwards its captured state to buildLazyColumn.
public final class PackageBuyListItemsLambda implements UnaryFunction {
    /**
     * Held by reference, so the list passed to buildLazyColumn is the same snapshot list the
     * caller changes.
     */
    public final BinaryFunction $contentFactory;
    public final SnapshotStateList $expandedState;
    public final List $itemKeys;
    public final List $optionList;
    public final NullaryFunction $onBuyClick;
    public final UnaryFunction $onDismiss;
    public final NullaryFunction $onExpandClick;
    public final NullaryFunction $onOptionClick;
    public final NullaryFunction $onPackageClick;
    public final List $packageList;

    /**
     * The NullaryFunction parameters share one type. Swapping two of them here or in invoke still
     * compiles but wires the wrong callback.
     */
    public PackageBuyListItemsLambda(List packageList, List optionList, SnapshotStateList expandedState, List itemKeys, NullaryFunction onPackageClick, NullaryFunction onOptionClick, NullaryFunction onExpandClick, NullaryFunction onBuyClick, UnaryFunction onDismiss, BinaryFunction contentFactory) {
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
        // Captured state goes first and the scope goes last. A non-LazyListScope argument throws
        // ClassCastException.
        return PackageBuyExpandableListKt.buildLazyColumn(this.$packageList, this.$optionList, this.$expandedState, this.$itemKeys, this.$onPackageClick, this.$onOptionClick, this.$onExpandClick, this.$onBuyClick, this.$onDismiss, this.$contentFactory, (LazyListScope) scope);
    }
}
