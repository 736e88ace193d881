/*
 * A RecyclerView list adapter that shows taken deposits and reports taps by deposit id. Each row
 * fills a title, a date-based description, a percentage and two amounts formatted by currency
 * code. The view holder carries the context and listener handed to the adapter. DiffUtil compares
 * items by whole-object equality for both identity and contents.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit
import uz.anormobile.retail.R

class TakenDepositAdapter(
    private val context: Context,
    private val baseOnClickListener: IdSelectionListener,
) : ListAdapter<TakenDeposit, TakenDepositAdapter.TakenDepositViewHolder>(
    TakenDepositDiffCallback,
) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TakenDepositViewHolder {
        val binding = ItemDepositTakenBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        // Hands over the adapter's context rather than parent.context, so strings in the rows
        // resolve against the constructor's context.
        return TakenDepositViewHolder(context, binding, baseOnClickListener)
    }

    override fun onBindViewHolder(
        holder: TakenDepositViewHolder,
        position: Int,
    ) {
        val deposit = getItem(position)
        with(holder.itemDepositTakenBinding) {
            textViewDepositTitle.text = deposit.nameDeposit
            // The word order depends on the app language: for "uz" the date comes before the
            // active-since text, and for any other language it comes after.
            textViewDepositDescription.text = if (AppLanguage.appLang == "uz") {
                "${deposit.dateOpen?.let {
                    it.formatDateWithPadding(
                    )
                }} ${holder.context.getString(R.string.active_since)}"
            } else {
                "${holder.context.getString(R.string.active_since)} ${deposit.dateOpen?.let {
                    it.formatDateWithPadding(
                    )
                }}"
            }
            textViewPercentage.text = deposit.percentage
            // A missing sout is shown as 0.0, and a missing currency code is passed on as an empty
            // string. The same rule applies to prcSaldo below.
            textViewAmountRemainder.text = AmountFormatter.formatCurrencyAmountByCode(
                deposit.sout?.toDouble() ?: 0.0,
                deposit.currencyCode.orEmpty(),
            )
            textViewAmountWithdraw.text = AmountFormatter.formatCurrencyAmountByCode(
                deposit.prcSaldo?.toDouble() ?: 0.0,
                deposit.currencyCode.orEmpty(),
            )

            layout.setOnClickListener {
                // The deposit is captured at bind time, so a tap reports the item last bound to
                // this row. Its id is widened to Long.
                holder.baseOnClickListener.onIdSelected(deposit.id.toLong())
            }
        }
    }

    class TakenDepositViewHolder(
        val context: Context,
        val itemDepositTakenBinding: ItemDepositTakenBinding,
        val baseOnClickListener: IdSelectionListener,
    ) : RecyclerView.ViewHolder(itemDepositTakenBinding.root)

    private object TakenDepositDiffCallback : DiffUtil.ItemCallback<TakenDeposit>() {
        /**
         * Because identity uses full equality, any field change makes a different item. DiffUtil
         * then removes and inserts the row instead of rebinding it in place.
         */
        override fun areItemsTheSame(
            oldItem: TakenDeposit,
            newItem: TakenDeposit,
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: TakenDeposit,
            newItem: TakenDeposit,
        ): Boolean = oldItem == newItem
    }
}
