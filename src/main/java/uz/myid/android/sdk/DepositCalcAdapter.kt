/*
 * Shows CalcData rows, each with its date and its interest formatted in the adapter's currency
 * code. Rows are shaded by position parity through an ObservableBoolean set on the binding.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.deposit.model.CalcData

class DepositCalcAdapter(
    val items: ArrayList<CalcData>,
    val currency: String
) : RecyclerView.Adapter<DepositCalcAdapter.DepositCalcViewHolder>() {

    private var isAlternate = ObservableBoolean(true)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: DepositCalcViewHolder, position: Int) {
        val item = items[position]
        // The flag is recomputed on every bind, so a recycled holder always gets its new
        // position's shading: position 0 is true, 1 is false and 2 is true.
        val observableBoolean = ObservableBoolean(position % 2 == 0)

        holder.binding.isAlternate = observableBoolean
        holder.binding.dateView.text = item.date
        holder.binding.interestView.text =
            AmountFormatter.formatCurrencyAmountByCode(item.interest.toDouble(), currency)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepositCalcViewHolder {
        val binding = ItemDepositCalcBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return DepositCalcViewHolder(binding)
    }

    class DepositCalcViewHolder(val binding: ItemDepositCalcBinding) :
        RecyclerView.ViewHolder(binding.root)

}
