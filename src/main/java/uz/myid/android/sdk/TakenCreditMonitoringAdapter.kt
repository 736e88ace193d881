/*
 * Shows a fixed list of a credit's monitoring items as plain TextViews, one per item. The listener
 * given to the adapter is passed into each holder, and every bound row gets a ClickDispatcher7
 * click listener built from case 19, that holder and the row's item.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditMonitoringItem

/** A credit's operations; a row shows the operation's name and sum, and a tap opens it. */
class TakenCreditMonitoringAdapter(private val items: List<TakenCreditMonitoringItem>, private val listener: Listener) :
    RecyclerView.Adapter<TakenCreditMonitoringAdapter.TakenCreditMonitoringItemHolder>() {

    interface Listener {
        fun onItemClick(item: TakenCreditMonitoringItem)
    }

    class TakenCreditMonitoringItemHolder(val textView: TextView, val listener: Listener) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TakenCreditMonitoringItemHolder(TextView(parent.context), listener)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: TakenCreditMonitoringItemHolder, position: Int) {
        val item = items[position]
        // Null parts are dropped before joining, so a missing sum shows the name alone, and with
        // both null the row is empty.
        holder.textView.text = listOfNotNull(item.name, item.realSumma).joinToString(" ")
        holder.textView.setOnClickListener(ClickDispatcher7(19, holder, item))
    }
}
