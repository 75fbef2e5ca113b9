/*
 * Holds one popup entry: its title, drawable resource id and click listener, which showPopupMenu
 * turns into a menu item.
 */
package app.launcher.card

import android.view.MenuItem

data class PopupMenuItem(
    val title: String,
    val drawable: Int,
    val onClick: MenuItem.OnMenuItemClickListener
)
