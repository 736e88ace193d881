/*
 * Shows BankProductsModel items in a RecyclerView through a ListAdapter, which diffs each
 * submitted list with InstallmentDiffCallback. onCreateViewHolder inflates one
 * ItemInstallmentBinding per row and passes in the token and click callback. onBindViewHolder
 * fetches the item at the position, and bind attaches a click listener that sends that item to
 * onInstallmentClick.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.model.BankProductsModel

class InstallmentAdapter(
    context: Context,
    val token: String,
    val onInstallmentClick: (BankProductsModel) -> Unit
) : ListAdapter<BankProductsModel, InstallmentAdapter.InstallmentViewHolder>(InstallmentDiffCallback) {

    class InstallmentViewHolder(
        val binding: ItemInstallmentBinding,
        token: String,
        val onInstallmentClick: (BankProductsModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each rebind replaces the earlier listener, so a recycled row always reports the item it
         * currently shows.
         */
        fun bind(credit: BankProductsModel) {
            binding.root.setOnClickListener { onInstallmentClick(credit) }
        }
    }

    object InstallmentDiffCallback : DiffUtil.ItemCallback<BankProductsModel>() {
        override fun areItemsTheSame(
            oldItem: BankProductsModel,
            newItem: BankProductsModel
        ): Boolean {
            // Identity here is full equality, so an edited item counts as a removal plus an
            // insertion rather than an in-place change.
            return oldItem == newItem
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: BankProductsModel,
            newItem: BankProductsModel
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InstallmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return InstallmentViewHolder(
            ItemInstallmentBinding.inflate(inflater, parent, false),
            token,
            onInstallmentClick
        )
    }

    override fun onBindViewHolder(holder: InstallmentViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
