/*
 * Collects a Boolean flow and writes each emitted value into isMutedState, so the latest emission
 * wins.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFlowCollector(
    private val viewModel: SyvoBexViewModel
) : FlowCollector<Boolean> {
    private suspend fun publishState(
        muted: Boolean
    ) {
        viewModel.isMutedState.value = muted
    }

    override suspend fun emit(value: Boolean) {
        publishState(value)
    }
}
