/*
 * Wraps a list that is fixed at construction, with no diffing and no update method, so showing a
 * new list needs a new adapter. Each row is a bare TextView.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData

/** Saved payments by name; a tapped row hands its payment to [listener]. */
class SavedPaymentsListAdapter(private val payments: List<SavedPaymentsData>, private val listener: Listener) :
    RecyclerView.Adapter<SavedPaymentsListAdapter.ViewHolder>() {

    interface Listener {
        fun onSavedPaymentClick(data: SavedPaymentsData)
    }

    /**
     * The holder carries the listener so the click handler set at bind time can reach it through
     * the holder.
     */
    class ViewHolder(val textView: TextView, val listener: Listener) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context), listener)

    override fun getItemCount() = payments.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = payments[position]
        // Falls back to the account when the name is null. The username is not used here.
        holder.textView.text = data.name ?: data.account
        // A new handler of kind 10 is set on every bind, with this holder and this position's
        // payment.
        holder.textView.setOnClickListener(ClickDispatcher6(10, holder, data))
    }
}
