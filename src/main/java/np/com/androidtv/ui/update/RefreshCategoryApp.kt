package np.com.androidtv.ui.update

import androidx.recyclerview.widget.RecyclerView

/**
 * Refreshes the given app inside a category row.
 */
internal suspend fun NewDesignFragment.refreshCategoryApp(categoryViewHolder: RecyclerView.ViewHolder, packageName: String?) {
    (categoryViewHolder as CategoryViewHolder).refreshApp(packageName!!)
}
