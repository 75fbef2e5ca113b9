package np.com.geniussystems.stb.account.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.functions.BinaryFunction;
import app.functions.NullaryFunction;
import app.functions.UnaryFunction;

// Recomposition lambda; calls packageBuyExpandableList again with its captured arguments.
public final class PackageBuyHeaderLambda implements BinaryFunction {
    /**
     * Both bitmasks are replayed exactly as captured. Only the fresh changed value comes from
     * invoke's second argument.
     */
    public final int $$changed;
    public final int $$default;
    public final BinaryFunction $itemContent;
    public final List $items;
    public final NullaryFunction $onCancel;
    public final NullaryFunction $onConfirm;
    public final NullaryFunction $onRetry;
    public final Integer $selectedIndex;
    public final NullaryFunction $onSelect;
    public final UnaryFunction $headerContent;
    public final Modifier $modifier;

    /**
     * Constructor order matches the call order in invoke. Four NullaryFunction parameters share a
     * type, so a reordering still compiles but mixes up the callbacks.
     */
    public PackageBuyHeaderLambda(Modifier modifier, List items, BinaryFunction itemContent, UnaryFunction headerContent, Integer selectedIndex, NullaryFunction onSelect, NullaryFunction onRetry, NullaryFunction onCancel, NullaryFunction onConfirm, int changed, int defaultFlags) {
        this.$modifier = modifier;
        this.$items = items;
        this.$itemContent = itemContent;
        this.$headerContent = headerContent;
        this.$selectedIndex = selectedIndex;
        this.$onSelect = onSelect;
        this.$onRetry = onRetry;
        this.$onCancel = onCancel;
        this.$onConfirm = onConfirm;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Casts composer to Composer and changed to Integer. Any other argument type throws
        // ClassCastException before packageBuyExpandableList runs.
        return PackageBuyExpandableListKt.packageBuyExpandableList(this.$modifier, this.$items, this.$itemContent, this.$headerContent, this.$selectedIndex, this.$onSelect, this.$onRetry, this.$onCancel, this.$onConfirm, this.$$changed, this.$$default, (Composer) composer, (Integer) changed);
    }
}
