package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData

/**
 * The saved payments list: one row per saved payment, showing its owner or account. In edit mode a
 * tapped row goes to [Listener.onSavedPaymentEdit], otherwise to [Listener.onSavedPaymentClick].
 */
class SavedPaymentsAdapter(
    private val items: List<SavedPaymentsData>,
    private val listener: Listener,
    private val editMode: Boolean = false,
) : RecyclerView.Adapter<SavedPaymentsAdapter.ViewHolder>() {

    interface Listener {
        fun onSavedPaymentClick(data: SavedPaymentsData)
        fun onSavedPaymentEdit(data: SavedPaymentsData)
        fun onItemClicked(data: SavedPaymentsData)
    }

    open class ViewHolder(val textView: TextView, val listener: Listener) : RecyclerView.ViewHolder(textView)

    class SavedPaymentViewHolder(textView: TextView, listener: Listener) : ViewHolder(textView, listener)

    class SavedPaymentEditViewHolder(textView: TextView, listener: Listener) : ViewHolder(textView, listener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(parent.context)
        return if (editMode) SavedPaymentEditViewHolder(textView, listener) else SavedPaymentViewHolder(textView, listener)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        holder.textView.text = data.name ?: data.username ?: data.account
        holder.textView.setOnClickListener(ClickDispatcher7(if (holder is SavedPaymentEditViewHolder) 24 else 23, holder, data))
    }
}
