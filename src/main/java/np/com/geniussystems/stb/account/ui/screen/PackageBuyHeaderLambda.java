/*
 * Stores the arguments of one packageBuyExpandableList call so that the call can be repeated later
 * as a two-argument function. The constructor copies each argument into a final field. invoke
 * takes a composer and a changed value, casts them, and passes them after the stored fields.
 * Because no field is ever reassigned, every invoke passes the same items, callbacks, selection
 * and flags.
 */
package np.com.geniussystems.stb.account.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Recomposition lambda; calls packageBuyExpandableList again with its captured arguments.
public final class PackageBuyHeaderLambda implements Function2 {
    /**
     * Both int fields are handed to packageBuyExpandableList unchanged, and this class never reads
     * or combines their bits.
     */
    public final int $$changed;
    public final int $$default;
    public final Function2 $itemContent;
    public final List $items;
    public final Function0 $onCancel;
    public final Function0 $onConfirm;
    public final Function0 $onRetry;
    public final Integer $selectedIndex;
    public final Function0 $onSelect;
    public final Function1 $headerContent;
    public final Modifier $modifier;

    /**
     * Constructor order matches the call order in invoke. Four Function0 parameters share a
     * type, so a reordering still compiles but mixes up the callbacks.
     */
    public PackageBuyHeaderLambda(Modifier modifier, List items, Function2 itemContent, Function1 headerContent, Integer selectedIndex, Function0 onSelect, Function0 onRetry, Function0 onCancel, Function0 onConfirm, int changed, int defaultFlags) {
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
        // The casts throw ClassCastException if the caller passes anything other than a Composer
        // and an Integer. Whatever packageBuyExpandableList returns is passed back as is.
        return PackageBuyExpandableListKt.packageBuyExpandableList(this.$modifier, this.$items, this.$itemContent, this.$headerContent, this.$selectedIndex, this.$onSelect, this.$onRetry, this.$onCancel, this.$onConfirm, this.$$changed, this.$$default, (Composer) composer, (Integer) changed);
    }
}
