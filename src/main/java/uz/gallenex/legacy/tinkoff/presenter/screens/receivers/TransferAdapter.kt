/*
 * Binds pages of transfer history rows, each showing a phone number, display name, participant
 * name, status icon and participant logo. Rows are matched by originator reference number and
 * rebound when any field differs. A click passes the bound transfer to the optional listener.
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.receivers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import gallenex.legacy.feature.tinkoff.api.models.Arguments.Transfer
import com.bumptech.glide.Glide
import uz.anormobile.retail.R
import uz.myid.android.sdk.ItemTransferBinding

class TransferAdapter : PagingDataAdapter<Transfer, TransferAdapter.TransferViewHolder>(
    object : DiffUtil.ItemCallback<Transfer>() {
        override fun areItemsTheSame(
            oldItem: Transfer,
            newItem: Transfer
        ): Boolean {
            return oldItem.originatorReferenceNumber == newItem.originatorReferenceNumber
        }

        override fun areContentsTheSame(
            oldItem: Transfer,
            newItem: Transfer
        ): Boolean {
            return oldItem == newItem
        }
    }
) {

    var listener: TransferListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferViewHolder {
        return TransferViewHolder(
            ItemTransferBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }

    override fun onBindViewHolder(holder: TransferViewHolder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet, and then nothing in the
        // row is bound.
        getItem(position)?.let { item ->
            val binding = holder.binding
            binding.phoneNumberTextView.text = item.receiverPhoneNumber
            binding.displayNameTextView.text = item.displayName
            // Participant is nullable, so a transfer without one shows no participant name.
            binding.participantNameTextView.text = item.participant?.localizedName

            // Each status branch sets the icon again, overwriting the one a recycled row showed
            // before.
            when (item.status) {
                Transfer.Status.WAITING -> binding.statusImageView.setImageResource(R.drawable.ic_baseline_access_time_24)
                Transfer.Status.SUCCESS -> binding.statusImageView.setImageResource(R.drawable.ic_yes)
                Transfer.Status.FAILED -> binding.statusImageView.setImageResource(R.drawable.ic_no)
            }

            // A null or blank logo skips loading and leaves logoImageView empty.
            Glide.with(binding.logoImageView).clear(binding.logoImageView)
            // Cancelling the pending Glide request and clearing the drawable first stops a
            // recycled row from showing, or later receiving, the previous transfer's logo.
            binding.logoImageView.setImageDrawable(null)
            item.participant?.logo?.let {
                if (!it.isBlank()) {
                    Glide.with(binding.statusImageView)
                        .load(item.participant?.logo)
                        .into(binding.logoImageView)
                }
            }

            // The lambda captures this item, so a click reports the transfer bound here, not
            // whatever later sits at this position.
            holder.itemView.setOnClickListener { listener?.onTransferSelected(item) }
        }
    }

    class TransferViewHolder(val binding: ItemTransferBinding) : RecyclerView.ViewHolder(binding.root)

    interface TransferListener {
        fun onTransferSelected(transfer: Transfer)
    }

}
