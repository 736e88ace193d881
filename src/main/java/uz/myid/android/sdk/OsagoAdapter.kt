package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gallenex.legacy.insurances.expect.models.Arguments

/** The OSAGO list's order id of a policy: its insurance id. */
val Arguments.Transaction.orderId: String
    get() = id?.toString().orEmpty()

/**
 * Rows of the OSAGO policy list: the insurer, the policy's series and number, and its status.
 * A tap on a row hands its policy to the item listener.
 */
class OsagoAdapter : RecyclerView.Adapter<OsagoAdapter.Holder>() {

    var items: List<Arguments.Transaction> = emptyList()
        private set

    private var onItemClick: (Arguments.Transaction) -> Unit = {}

    /** Reloads the list; the screen hands it the view model's reload. */
    var retry: () -> Unit = {}
        private set

    fun onRetry(block: () -> Unit) {
        retry = block
    }

    fun itemClickListener(block: (Arguments.Transaction) -> Unit) {
        onItemClick = block
    }

    fun submit(list: List<Arguments.Transaction>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        }
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = listOfNotNull(
            item.orgName,
            "${item.policySeries.orEmpty()} ${item.policyNumber.orEmpty()}".trim(),
            item.status
        ).joinToString("\n")
        holder.text.setOnClickListener { onItemClick(item) }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
