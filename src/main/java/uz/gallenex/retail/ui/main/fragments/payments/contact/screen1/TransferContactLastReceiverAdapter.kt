/*
 * Shows a paged list of recent transfers, one row per LastTransferItem with the receiver's name,
 * trn, formatted amount and date. Paging supplies items through PagingDataAdapter, DIFF_CALLBACK
 * decides which rows changed, and each bound row passes its click to the optional listener.
 */
package uz.gallenex.retail.ui.main.fragments.payments.contact.screen1

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale
import legacy.feature.transfercontact.api.models.TransferContactModel.LastTransferItem
import uz.anormobile.retail.R
import uz.myid.android.sdk.ItemTransferContactLastReceiverBinding
import uz.myid.android.sdk.Logger3
import uz.myid.android.sdk.formatAmount

internal class TransferContactLastReceiverAdapter :
    PagingDataAdapter<LastTransferItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    class LastReceiverViewHolder(val binding: ItemTransferContactLastReceiverBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Rows are matched by date alone, so two transfers with the same date count as one item.
         * Matched items are then compared with equals to decide whether the row is redrawn.
         */
        internal val DIFF_CALLBACK: DiffUtil.ItemCallback<LastTransferItem> =
            object : DiffUtil.ItemCallback<LastTransferItem>() {

                override fun areItemsTheSame(
                    oldItem: LastTransferItem,
                    newItem: LastTransferItem
                ): Boolean {
                    return oldItem.date == newItem.date
                }

                override fun areContentsTheSame(
                    oldItem: LastTransferItem,
                    newItem: LastTransferItem
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }

    /**
     * The click lambda reads this field when the click happens, not when the row is bound, so a
     * listener set or cleared later still applies to rows already on screen.
     */
    internal var listener: ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated without attaching it to parent, because RecyclerView adds the row
        // view itself.
        val binding = ItemTransferContactLastReceiverBinding
            .bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_transfer_contact_last_receiver, parent, false)
            )

        return LastReceiverViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LastReceiverViewHolder
        val item = getItem(position)
        // PagingDataAdapter gives null for placeholder positions that are not loaded yet, and such
        // rows are left unbound.
        if (item == null) return
        // The amount is divided by 100.0 before formatting, so a value of 150000 is shown as
        // 1500.0 with the currency's enum name.
        with(viewHolder.binding) {
            name.text = item.fullName
            account.text = item.trn
            // Amount is stored in minor units
            amountText.text =
                formatAmount(item.amount.value / 100.0, item.amount.currency.name)

            // A new formatter is built on each bind, using the pattern year.month.day
            // hours:minutes in 24-hour time. A missing date or any formatting exception, which is
            // logged, leaves the date text null.
            val formatDate = try {
                item.date?.let {
                    SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(it)
                }
            } catch (e: Exception) {
                Logger3.e(e)
                null
            }
            dateText.text = formatDate
        }

        // The lambda captures the non-null item bound at this position.
        viewHolder.itemView.setOnClickListener {
            listener?.onItemClick(item)
        }

    }

    interface ItemClickListener {
        fun onItemClick(item: LastTransferItem)
    }
}
