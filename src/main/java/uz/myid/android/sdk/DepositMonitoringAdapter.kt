package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.deposit.model.TakenDepositMonitoringItem

/** A deposit's operations in [currencyCode]; a row shows the date and sum, and a tap opens the operation. */
class DepositMonitoringAdapter(
    private val items: List<TakenDepositMonitoringItem>,
    private val currencyCode: String,
    private val listener: OnOperationClickListener,
    /** Removes a closed deposit (by id) from the client's list; the details screen hands in its view model's. */
    val onDeleteDeposit: (String) -> Unit = {},
) : RecyclerView.Adapter<DepositMonitoringAdapter.OperationViewHolder>() {

    interface OnOperationClickListener {
        fun onOperationClick(operation: TakenDepositMonitoringItem)
    }

    class OperationViewHolder(val textView: TextView, val listener: OnOperationClickListener) :
        RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OperationViewHolder(TextView(parent.context), listener)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: OperationViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = "${item.operDate} ${item.circulate} $currencyCode"
        holder.textView.setOnClickListener(OnClickDispatcher(4, holder, item))
    }
}
