package uz.myid.android.sdk

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The rows of a recipient's check on the pay screen: a label on the left, its value on the right. */
class RecipientAdapter : ListAdapter<LinearData, RecipientAdapter.RowHolder>(RowDiff) {

    class RowHolder(row: LinearLayout, val label: TextView, val value: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val context = parent.context
        val label = TextView(context)
        val value = TextView(context).apply { gravity = Gravity.END }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(value, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        return RowHolder(row, label, value)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = getItem(position)
        holder.label.text = item.label
        holder.value.text = item.value
        // Without a colour of its own the value takes the label's default one, so a recycled row
        // keeps no earlier row's colour.
        item.valueColor?.let { holder.value.setTextColor(ContextCompat.getColor(holder.itemView.context, it)) }
            ?: holder.value.setTextColor(holder.label.textColors)
    }

    /** Shows [items] as the rows (the money-send precheck's name for [submitList]). */
    fun setItems(items: List<LinearData>) = submitList(items)

    private object RowDiff : DiffUtil.ItemCallback<LinearData>() {
        override fun areItemsTheSame(oldItem: LinearData, newItem: LinearData) = oldItem.label == newItem.label
        override fun areContentsTheSame(oldItem: LinearData, newItem: LinearData) = oldItem == newItem
    }
}
