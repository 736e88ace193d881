/*
 * Shows currency rates in a RecyclerView list, one row per CurRate. Each holder creates its
 * binding lazily through a factory that looks up the row's two text views. onBindViewHolder then
 * fills them: the left view shows one unit of the base currency and the right view shows a
 * formatted rate chosen by the rate's role.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.finance.model.CurRate
import uz.anormobile.retail.R

class CurRateAdapter :
    ListAdapter<CurRate, CurRateAdapter.CurRateViewHolder>(CurRateDiffCallback) {

    class CurRateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemCurRateBinding by ViewBindingDelegate(CurRateBindingFactory())
        private class CurRateBindingFactory : (RecyclerView.ViewHolder) -> ItemCurRateBinding {
            override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemCurRateBinding {
                val rootView: View = viewHolder.itemView
                // i holds the id being looked up so that the thrown message can name the missing
                // view's resource; the row root must be a LinearLayoutCompat or the final cast
                // throws.
                var i = R.id.currency
                val currency =
                    (ViewBindingHelper.findChildViewById(R.id.currency, rootView) as AppCompatTextView?) ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            rootView.resources.getResourceName(i)
                        )
                    )
                i = R.id.value_uzb
                val valueUzb =
                    (ViewBindingHelper.findChildViewById(R.id.value_uzb, rootView) as AppCompatTextView?) ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            rootView.resources.getResourceName(i)
                        )
                    )
                return ItemCurRateBinding(rootView as LinearLayoutCompat, currency, valueUzb)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurRateViewHolder {
        // Inflates item_cur_rate without attaching it to the parent, because RecyclerView attaches
        // rows itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_cur_rate, parent, false)
        return CurRateViewHolder(view)
    }

    override fun onBindViewHolder(holder: CurRateViewHolder, position: Int) {
        val curRate = getItem(position)
        with(holder.binding) {
            currency.text = "1 ${curRate.baseName}"
            // SENDER shows rateBuy and RECEIVER shows rateSell, both formatted with code "860". A
            // null rate sets the text to null, and any other role sets an empty string. For
            // example, role SENDER with baseName USD shows "1 USD" beside the formatted rateBuy.
            valueUzb.text = when (curRate.role) {
                ConversionSide.SENDER -> {
                    curRate.rateBuy?.run {
                        AmountFormatter.formatCurrencyAmountByCode(this.toDouble(), "860")
                    }
                }
                ConversionSide.RECEIVER -> {
                    curRate.rateSell?.run {
                        AmountFormatter.formatCurrencyAmountByCode(this.toDouble(), "860")
                    }
                }
                else -> ""
            }
        }
    }

    object CurRateDiffCallback : DiffUtil.ItemCallback<CurRate>() {
        override fun areItemsTheSame(oldItem: CurRate, newItem: CurRate): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: CurRate, newItem: CurRate): Boolean {
            return oldItem.baseCode == newItem.baseCode
        }
    }
}
