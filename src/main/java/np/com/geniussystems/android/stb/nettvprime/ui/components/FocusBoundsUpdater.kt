/*
 * Converts an item's coordinates into a position relative to the coordinates held in
 * rootCoordinates, then stores two values from that position and two from the item's size in the
 * four int states.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.components

import H.g_2
import Y.t_2
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import va.a_2

internal class FocusBoundsUpdater(
    private val rootCoordinates: MutableState<LayoutCoordinates?>,
    private val startIndex: MutableIntState,
    private val offsetY: MutableIntState,
    private val endIndex: MutableIntState,
    private val centerIndex: MutableIntState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(itemCoords: LayoutCoordinates) {
        // A null root ends the call with nothing written.
        val rootCoords = readRootCoordinates(rootCoordinates) ?: return
        // If either D() check fails, all four states keep their previous values.
        if (rootCoords.D() && itemCoords.D()) {
            val rect = rootCoords.localPositionOf(itemCoords, g_2.b.c())
            writeStartIndex(startIndex, a_2.d(g_2.m(rect)))
            writeOffsetY(offsetY, a_2.d(g_2.n(rect)))
            writeEndIndex(endIndex, t_2.g(itemCoords.size))
            writeCenterIndex(centerIndex, t_2.f(itemCoords.size))
        }
    }
}
