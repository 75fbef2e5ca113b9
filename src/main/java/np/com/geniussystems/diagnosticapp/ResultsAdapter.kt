/*
 * Shows a fixed list of ResultMessage entries as rows. Each row gets its header and message text,
 * an icon picked by status, and a container view that is hidden on the last row only.
 * onCreateViewHolder inflates a row, and onBindViewHolder fills it by position.
 */
package np.com.geniussystems.diagnosticapp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import np.com.geniussystems.diagnosticlib.model.report.ResultMessage

public class ResultsAdapter(
    private val context: Context,
    private val data: List<ResultMessage>
) :
    RecyclerView.Adapter<ResultViewHolder?>() {

    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        holder.headerView.text = data[position].header
        holder.messageView.text = data[position].message
        // A status other than these four leaves the icon unchanged, which on a recycled holder is
        // the previous row's icon.
        when (data[position].status) {
            ResultMessage.OKAY -> {
                holder.statusIcon.setImageResource(DrawableIds.iconStatusZero)
            }
            ResultMessage.ERROR -> {
                holder.statusIcon.setImageResource(DrawableIds.iconStatusMinusOne)
            }
            ResultMessage.ISSUE -> {
                holder.statusIcon.setImageResource(DrawableIds.iconStatusTwo)
            }

            ResultMessage.WARNING -> {
                holder.statusIcon.setImageResource(DrawableIds.iconStatusOne)
            }
        }
        // With 3 items, positions 0 and 1 show the container and position 2 hides it. Both
        // branches set visibility because holders are reused across positions.
        if (position == data.size-1) {
            holder.container.visibility = View.GONE
        } else {
            holder.container.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(ColorIds.resultItem, parent, false)
        return ResultViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }


  }
