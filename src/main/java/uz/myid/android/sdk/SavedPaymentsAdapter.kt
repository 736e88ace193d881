package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData
import uz.anormobile.retail.R

/**
 * The saved payments list: one row per saved payment, showing its owner or account. In edit mode a
 * tapped row goes to [Listener.onSavedPaymentEdit], otherwise to [Listener.onSavedPaymentClick].
 * Without a listener it is the pick list (SettingsFragment2): each row ([ItemViewHolder]) is picked or
 * unpicked by [SavedPaymentItemClickListener], which tells [onItemClick] first.
 */
class SavedPaymentsAdapter(
    private var items: List<SavedPaymentsData>,
    private val listener: Listener? = null,
    private val editMode: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The pick list's row click, told before the row flips (SettingsFragment2's selection handler). */
    var onItemClick: ((SavedPaymentsData) -> Unit)? = null

    /** A row of the pick list. */
    class ItemViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** Shows [list] in place of the rows shown. */
    fun submitList(list: List<SavedPaymentsData>) {
        items = list
        notifyDataSetChanged()
    }

    interface Listener {
        fun onSavedPaymentClick(data: SavedPaymentsData)
        fun onSavedPaymentEdit(data: SavedPaymentsData)
        fun onItemClicked(data: SavedPaymentsData)
    }

    open class ViewHolder(val textView: TextView, val listener: Listener) : RecyclerView.ViewHolder(textView)

    class SavedPaymentViewHolder(textView: TextView, listener: Listener) : ViewHolder(textView, listener)

    class SavedPaymentEditViewHolder(textView: TextView, listener: Listener) : ViewHolder(textView, listener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val listener = listener ?: return ItemViewHolder(ItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        val textView = TextView(parent.context)
        return if (editMode) SavedPaymentEditViewHolder(textView, listener) else SavedPaymentViewHolder(textView, listener)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        if (holder is ItemViewHolder) {
            holder.binding.tvName.text = data.name ?: data.username ?: data.account
            holder.binding.imgStatus.isVisible = data.isChecked
            holder.itemView.setBackgroundResource(if (data.isChecked) R.drawable.bg_item_sv_selected else R.drawable.bg_item_my_home)
            holder.itemView.setOnClickListener(SavedPaymentItemClickListener(this, data, holder.binding, holder))
            return
        }
        holder as ViewHolder
        holder.textView.text = data.name ?: data.username ?: data.account
        holder.textView.setOnClickListener(ClickDispatcher7(if (holder is SavedPaymentEditViewHolder) 24 else 23, holder, data))
    }
}
