/*
 * Shows saved receivers and caption rows in one list, using one shared layout for both and
 * switching between its content block and its single text view for each row. DiffUtil treats two
 * receivers as the same row when their participants match, and compares contents by data-class
 * equality. Taps on either kind go to the optional listener, which is read at click time.
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.receivers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import gallenex.legacy.feature.tinkoff.api.models.Arguments.Receiver
import com.bumptech.glide.Glide
import uz.anormobile.retail.R
import uz.myid.android.sdk.ItemClientDataBinding

class ReceiversAdapter : ListAdapter<ReceiverListItem, ReceiversAdapter.ReceiverViewHolder>(
    object : DiffUtil.ItemCallback<ReceiverListItem>() {
        override fun areItemsTheSame(
            oldItem: ReceiverListItem,
            newItem: ReceiverListItem
        ): Boolean {
            // Two receivers count as one row when their participants are equal, so a receiver
            // renamed under the same participant is reported as a changed row rather than a
            // removal plus an insertion.
            if (oldItem is ReceiverListItem.Receiver &&
                newItem is ReceiverListItem.Receiver
            ) {
                return oldItem.item.participant == newItem.item.participant
            }
            // Items other than receivers have no identity of their own beyond their kind
            return oldItem::class == newItem::class
        }

        override fun areContentsTheSame(
            oldItem: ReceiverListItem,
            newItem: ReceiverListItem
        ): Boolean {
            // Data-class equality compares the wrapped receiver or the caption id, so a changed
            // name or caption makes the row rebind.
            return oldItem == newItem
        }

    }
) {

    var listener: ReceiversListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiverViewHolder {
        // Passes attachToParent false because RecyclerView attaches the view itself; both item
        // kinds share this one layout, so viewType is ignored.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_client_data, parent, false)
        return ReceiverViewHolder(ItemClientDataBinding.bind(view))
    }

    override fun onBindViewHolder(holder: ReceiverViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ReceiverListItem.Receiver -> {
                val binding = holder.binding
                binding.titleTextView.text = item.item.name
                binding.subTitleTextView.text = item.item.participant.localizedName
                Glide.with(binding.iconImageView)
                    .load(item.item.participant.logo)
                    .into(binding.iconImageView)

                // The listener is read when the row is clicked, not when it is bound, so a
                // listener assigned later still reaches rows already on screen.
                holder.itemView.setOnClickListener {
                    listener?.onReceiverSelected(receiver = item.item)
                }

                // Holders are reused across both kinds, so each branch sets both visibilities;
                // without this a recycled row could keep showing the previous kind's views.
                binding.content.isVisible = true
                binding.textView.isVisible = false
            }
            is ReceiverListItem.OtherBankItem -> {
                val binding = holder.binding
                binding.content.isVisible = false
                binding.textView.isVisible = true

                binding.textView.text = holder.itemView
                    .context.getText(item.caption)

                // This replaces any receiver click handler that a recycled holder still carries.
                holder.itemView.setOnClickListener {
                    listener?.onAddReceiverClick()
                }
            }
        }
    }

    class ReceiverViewHolder(val binding: ItemClientDataBinding) : RecyclerView.ViewHolder(binding.root)

    interface ReceiversListener {
        fun onReceiverSelected(receiver: Receiver)

        fun onAddReceiverClick()
    }
}
