/*
 * Wraps a row view without any binding logic, so the row shows its layout as inflated.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher.viewholders

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class TextViewHolder(private val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
