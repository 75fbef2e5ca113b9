/*
 * A horizontal timeline row that can't take focus itself and keeps no off-screen item views. Its
 * layout manager takes over child focus requests, so a child gaining focus never scrolls the row.
 */
package com.jaldarix.androidtvprogramguide.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CyneRenTimelineGridRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RecyclerView(context, attrs, defStyleAttr) {

    init {
        layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun onRequestChildFocus(
                parent: RecyclerView, state: State, child: View,
                focused: View?
            ): Boolean {
                // Returning true tells RecyclerView the request is already handled, which skips
                // its default scroll to bring the focused child into view.
                return true
            }
        }
        isFocusable = false
        setItemViewCacheSize(0)
    }

}
