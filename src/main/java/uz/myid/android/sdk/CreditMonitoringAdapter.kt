/*
 * Shows a list of account operations, one row per item, in a RecyclerView. Each row puts a purpose
 * or name, a date and an amount with its currency into the three text views of
 * item_credit_monitoring.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditMonitoringItem

/**
 * The operations of a credit's account on the credit details screen: purpose (or name), value
 * date and amount.
 */
class CreditMonitoringAdapter(
    val items: List<TakenCreditMonitoringItem>,
) : RecyclerView.Adapter<CreditMonitoringAdapter.ItemHolder>() {

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if the row layout lacks the id, so a wrong layout fails when the
         * holder is created, not while binding.
         */
        val name: TextView = ViewCompat.requireViewById<TextView>(view, R.id.textViewMonitoringName)
        val date: TextView = ViewCompat.requireViewById<TextView>(view, R.id.textViewMonitoringDate)
        val amount: TextView = ViewCompat.requireViewById<TextView>(view, R.id.textViewMonitoringAmount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_credit_monitoring, parent, false)
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        // purpose is used when present; a null purpose falls back to name.
        holder.name.text = item.purpose ?: item.name
        // vdate is preferred over ddate, and only the text before the first space is kept, so a
        // value like "A B" shows "A". When both are null the date field is set to null.
        holder.date.text = (item.vdate ?: item.ddate)?.split(" ")?.get(0)
        // Text that does not parse as a number becomes null before formatAmount. trim drops the
        // trailing space when currency is null or empty.
        holder.amount.text = "${item.summa?.toDoubleOrNull().formatAmount()} ${item.currency.orEmpty()}".trim()
    }
}
