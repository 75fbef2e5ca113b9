/*
 * Text span that draws and measures characters with a given Typeface. When the paint's previous
 * style had bold or italic that the new typeface lacks, it fakes them.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.session

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * Only the public constructor sets typeface. Using a span built with the protected one throws when
 * it draws, because the lateinit field is unset.
 */
class CustomTypefaceSpan protected constructor() : TypefaceSpan(null as String?) {

    private lateinit var typeface: Typeface

    constructor(typeface: Typeface) : this() {
        this.typeface = typeface
    }

    /**
     * Style bits present before but missing in the new typeface are synthesized. For example, old
     * style 3 (bold italic) with a bold typeface (1) gives 3 and not 1 = 2, so only italic is
     * faked, via a -0.25 skew.
     */
    private fun applyTypeface(paint: Paint, typeface: Typeface) {
        val oldStyle = paint.typeface?.style ?: 0
        val fakeStyle = oldStyle and typeface.style.inv()
        if (fakeStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fakeStyle and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = typeface
    }

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, typeface)
    }

    /**
     * Measuring applies the same changes as drawing, so the measured widths match the drawn text.
     */
    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, typeface)
    }
}
