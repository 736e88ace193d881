/*
 * Shows the home's saved payments through a ListAdapter, where each row is a TextView built by
 * HomeListRows.row. SavedPaymentsDiff matches rows by id and compares their contents with equals.
 * Each bound row hands its payment to Listener when tapped.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData

/**
 * The home's saved payments: one row per payment, with its name; a tap goes to the listener.
 */
class SavedPaymentsHolder(
    context: Context,
    private val listener: Listener
) : ListAdapter<SavedPaymentsData, SavedPaymentsHolder.SavedPaymentsViewHolder>(SavedPaymentsDiff) {

    interface Listener {
        fun onSavedPaymentsClick(savedPaymentsData: SavedPaymentsData)
    }

    class SavedPaymentsViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    object SavedPaymentsDiff : DiffUtil.ItemCallback<SavedPaymentsData>() {
        override fun areItemsTheSame(oldItem: SavedPaymentsData, newItem: SavedPaymentsData): Boolean =
            oldItem.id == newItem.id

        /**
         * The suppressed lint check warns about equality in areContentsTheSame. Here equals on
         * SavedPaymentsData decides whether a matched row is rebound.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: SavedPaymentsData, newItem: SavedPaymentsData): Boolean =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedPaymentsViewHolder =
        SavedPaymentsViewHolder(HomeListRows.row(parent))

    override fun onBindViewHolder(holder: SavedPaymentsViewHolder, position: Int) {
        val payment = getItem(position)
        // The account is not a fallback here, unlike the other saved payment lists. With no name
        // and no username, the row is blank.
        holder.view.text = payment.name ?: payment.username ?: ""
        // The lambda captures this bind's payment. Rebinding replaces the lambda, so a recycled
        // row reports its current payment.
        holder.view.setOnClickListener { listener.onSavedPaymentsClick(payment) }
    }
}
