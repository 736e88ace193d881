/*
 * Shows a fixed list of deposits in a RecyclerView, one ItemDepositInfoFinanceBinding row per item
 * with the formatted amount and a currency flag. onCreateViewHolder inflates each row without
 * attaching it, which leaves the attaching to RecyclerView. onBindViewHolder fills the row from
 * the deposit at that position.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.finance.model.DepositInfo
import uz.anormobile.retail.R

/**
 * The list is indexed directly by position and counted by getItemCount, and nothing in this class
 * swaps it, so the rows always reflect the list passed in.
 */
class DepositAdapter(val data: List<DepositInfo>) :
    RecyclerView.Adapter<DepositAdapter.DepositViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepositViewHolder {
        return DepositViewHolder(
            ItemDepositInfoFinanceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            parent
        )
    }

    override fun onBindViewHolder(holder: DepositViewHolder, position: Int) {
        val deposit = data[position]
        with(holder.binding) {
            // The whole amount object goes to the formatter, so the currency is available for
            // formatting and not only the number.
            amount.text = AmountFormatter3.formatAmount(deposit.amount)
            // Only UZS and USD set a flag; for any other currency the image is cleared.
            when (deposit.amount.currency) {
                Currency.UZS -> {
                    imageCurrency.setImageResource(R.drawable.w_uz)
                }

                Currency.USD -> {
                    imageCurrency.setImageResource(R.drawable.ic_flag_usd)
                }

                else -> {
                    imageCurrency.setImageDrawable(null)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class DepositViewHolder(val binding: ItemDepositInfoFinanceBinding, parent: ViewGroup) :
        RecyclerView.ViewHolder(binding.root)
}
