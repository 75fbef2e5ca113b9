/*
 * Renders one guide schedule as a focusable, two-line text cell whose colors depend on focus, on
 * whether the program is on air, and on its EPGTYPE. Nothing is shown until setValues binds a
 * schedule, and the colors are fixed when that call runs.
 */
package com.jaldarix.androidtvprogramguide.item

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.jaldarix.androidtvprogramguide.entity.CyneRenSchedule
import com.jaldarix.androidtvprogramguide.entity.EPGTYPE

/** One program cell of a guide row: shows the schedule's title and can take focus. */
class CyneRenItemView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var schedule: CyneRenSchedule<T>? = null
        private set

    /**
     * Focusable and clickable so D-pad navigation can land on the cell; the padding is in raw
     * pixels, not dp.
     */
    init {
        isFocusable = true
        isClickable = true
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER_VERTICAL
        setPadding(16, 0, 16, 0)
    }

    fun setValues(schedule: CyneRenSchedule<T>) {
        this.schedule = schedule
        text = schedule.displayTitle
        // On-air state is checked only at bind time, so a cell keeps this color after the program
        // ends until setValues runs again.
        val normal = if (schedule.isCurrentProgram()) Color.parseColor("#2E4A66") else Color.parseColor("#2A2F35")
        background = StateListDrawable().apply {
            // The focused state goes in before the empty state set, which matches every state; the
            // first match wins, so swapping them would hide the focus color.
            addState(intArrayOf(android.R.attr.state_focused), ColorDrawable(Color.parseColor("#E6E6E6")))
            addState(intArrayOf(), ColorDrawable(normal))
        }
        setTextColor(
            android.content.res.ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),
                intArrayOf(Color.parseColor("#101418"), if (schedule.epgtype != EPGTYPE.EPG) Color.WHITE else Color.GRAY)
            )
        )
    }
}
