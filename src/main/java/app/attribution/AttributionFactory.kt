/*
 * Copies the arguments of create into a fresh AttributionData.AttributionBuilder and returns that
 * builder without building it. Each nullable input is copied only when present, so a null leaves
 * the builder's own value for that field in place. enabled and uri are assigned on every call.
 */
package app.attribution

import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import app.attribution.data.AttributionData

object AttributionFactory {
    @JvmStatic
    fun create(
        componentAttribution : Map<String?, Any?>,
        shortcutAttribution : Map<String?, Any?>,
        contentAttribution : Map<String?, Any?>?,
        extraAttribution : Map<String?, Any?>?,
        bound: Rect?,
        label : String?,
        point : PointF?,
        dataAttribution: Map<String?, Any?>?,
        payload: Any?,
        enabled: Boolean,
        uri: Uri?
    ): AttributionData.AttributionBuilder {
        val attributionData = AttributionData.AttributionBuilder()
        // Only the size of the rectangle is kept, not its position: a Rect from (10, 20) to (110,
        // 70) gives width 100 and height 50.
        bound?.let {
            attributionData.width = bound.width()
            attributionData.height = bound.height()
        }
         label?.let {
           attributionData.label = label
        }

        point?.let {
            attributionData.pointX = it.x
            attributionData.pointY = it.y
        }

        payload?.let{
            attributionData.payload = payload
        }


        attributionData.enabled = enabled


        // Unlike the other nullable inputs, uri is written even when it is null.
        attributionData.uri = uri

        contentAttribution?.let  {
            attributionData.contentAttribution = contentAttribution
        }

        dataAttribution?.let  {
            attributionData.dataAttribution = dataAttribution
        }

        shortcutAttribution?.let {
            attributionData.shortcutAttribution = shortcutAttribution
        }


        componentAttribution?.let  {
            attributionData.componentAttribution = componentAttribution
        }

        extraAttribution?.let{
            attributionData.extraAttribution = extraAttribution
        }


        return attributionData
    }
}
