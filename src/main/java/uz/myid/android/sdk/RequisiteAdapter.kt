/*
 * Paged list adapter for requisite payments. Each row shows the recipient name and account, an
 * icon chosen by account length and a status icon chosen by status. A tap passes the row's item to
 * the listener. RequisiteDiffCallback matches items by id and redraws them when they are no longer
 * equal.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.payments.requisite.model.RequisiteData
import uz.anormobile.retail.R

class RequisiteAdapter(
    listener: RequisiteItemClickHandler,
) : PagingDataAdapter<RequisiteData, RecyclerView.ViewHolder>(RequisiteDiffCallback) {

    /**
     * Kept on the adapter so that each new view holder receives the same listener.
     */
    val listener: OnRequisiteClickListener = listener

    class RequisiteViewHolder(val binding: ItemRequisiteBinding, context: Context, val listener: OnRequisiteClickListener) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Inflated without attaching, since the RecyclerView adds the row itself.
         */
        val binding = ItemRequisiteBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_requisite, parent, false))
        return RequisiteViewHolder(binding, parent.context, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A null item is a placeholder not yet loaded; the row's texts and click handler are cleared.
        if (item != null) {
            val viewHolder = holder as RequisiteViewHolder
            with(viewHolder.binding) {
                textViewTitle.text = item.recipientName
                textViewDescription.text = item.recipientAccount
                // A trimmed account of exactly 20 characters gets the account icon. Any other
                // length, or a null account, gets the budget icon; for example, 20 digits with
                // trailing spaces still count as 20.
                if (item.recipientAccount?.trim()?.length == 20) {
                    imageViewCardType.setImageResource(R.drawable.ic_requisite_to_account)
                } else {
                    imageViewCardType.setImageResource(R.drawable.ic_budget)
                }
                // SUCCESS shows the yes icon, NEW and WAITING the history icon, and INSUFFICIENT,
                // FAILED or any other value the no icon.
                when (item.status) {
                    "SUCCESS" -> {
                        imageViewStatus.setImageResource(R.drawable.ic_yes)
                    }

                    "NEW" -> {
                        imageViewStatus.setImageResource(R.drawable.ic_history)
                    }

                    "INSUFFICIENT" -> {
                        imageViewStatus.setImageResource(R.drawable.ic_no)
                    }

                    "WAITING" -> {
                        imageViewStatus.setImageResource(R.drawable.ic_history)
                    }

                    "FAILED" -> {
                        imageViewStatus.setImageResource(R.drawable.ic_no)
                    }

                    else -> {
                        imageViewStatus.setImageResource(R.drawable.ic_no)

                    }
                }


                // Set again on each bind, so a recycled row always passes its current item.
                layoutItem.setOnSingleClickListener { viewHolder.listener.onRequisiteClick(item) }
            }
        } else {
            val viewHolder = holder as RequisiteViewHolder
            viewHolder.binding.textViewTitle.text = null
            viewHolder.binding.textViewDescription.text = null
            viewHolder.binding.layoutItem.setOnClickListener(null)
        }

    }

    /** What a tap on a past payment opens. */
    interface OnRequisiteClickListener {
        fun onRequisiteClick(requisiteData: RequisiteData)
    }

    object RequisiteDiffCallback : DiffUtil.ItemCallback<RequisiteData>() {
        override fun areItemsTheSame(oldItem: RequisiteData, newItem: RequisiteData): Boolean {
            // Identity rests on the id alone, so an item whose id stays the same is updated in
            // place rather than replaced.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: RequisiteData, newItem: RequisiteData): Boolean {
            // Uses the item's equals; any difference it reports redraws the row.
            return oldItem == newItem
        }
    }
}

/** The requisites list's click listener, as the screen hands it in. */
typealias RequisiteItemClickHandler = RequisiteAdapter.OnRequisiteClickListener
