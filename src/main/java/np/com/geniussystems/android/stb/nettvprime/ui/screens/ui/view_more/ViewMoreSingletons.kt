/*
 * Keeps the two shared grid placeholder lambdas. Each one wraps ViewMoreLambda1 or
 * ViewMoreLambda2, untracked, under the key its own trace event uses.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.view_more

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ViewMoreSingletons {
    var lambda1: (LazyGridItemScope, Int, Composer, Int) -> Unit = composableLambdaInstance(
        key = -667429195,
        tracked = false,
        block = ViewMoreLambda1
    ) as (LazyGridItemScope, Int, Composer, Int) -> Unit
    /**
     * Draws the same cell content as lambda1. Keeping it as a separate instance gives it its own
     * key, -263030572.
     */
    var lambda2: (LazyGridItemScope, Int, Composer, Int) -> Unit = composableLambdaInstance(
        key = -263030572,
        tracked = false,
        block = ViewMoreLambda2
    ) as (LazyGridItemScope, Int, Composer, Int) -> Unit
}
