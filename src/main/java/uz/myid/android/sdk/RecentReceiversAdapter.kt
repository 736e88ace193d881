/*
 * Lists a fixed set of credit receivers, one row each, with a name that fills the width and a
 * small button on its right. Views are built in code and wrapped in a hand-written ViewBinding.
 * Each bind sets the name and attaches new click objects made from the holder and that row's
 * receiver.
 */
package uz.myid.android.sdk

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import uz.gallenex.retail.database.model.RecentCreditReceiver

/**
 * The recent credit receivers: a row per receiver with its name and a select button. Tapping the
 * name reports [Listener.onReceiverClick]; the button reports [Listener.onReceiverSelected] and
 * then runs the name's click.
 */
class RecentReceiversAdapter(
    private val receivers: List<RecentCreditReceiver>,
    private val listener: Listener,
) : RecyclerView.Adapter<RecentReceiversAdapter.ReceiverViewHolder>() {

    interface Listener {
        fun onReceiverClick(receiver: RecentCreditReceiver)
        fun onReceiverSelected(receiver: RecentCreditReceiver)
    }

    /** A receiver row, built in code. */
    class ItemReceiverBinding(
        private val rootView: LinearLayout,
        val receiverItem: TextView,
        val receiverButton: Button,
    ) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    /**
     * The listener is kept per holder, next to the row's views.
     */
    class ReceiverViewHolder(val binding: ItemReceiverBinding, val listener: Listener) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiverViewHolder {
        val context = parent.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val item = TextView(context)
        val button = Button(context).apply { text = "\u203A" }
        /**
         * A zero width with weight 1 lets the name take all the space the button leaves.
         */
        root.addView(item, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(button)
        return ReceiverViewHolder(ItemReceiverBinding(root, item, button), listener)
    }

    /**
     * The list is fixed at construction; nothing here changes it or notifies the adapter.
     */
    override fun getItemCount() = receivers.size

    override fun onBindViewHolder(holder: ReceiverViewHolder, position: Int) {
        val receiver = receivers[position]
        holder.binding.receiverItem.text = receiver.name
        // Listeners are replaced on each bind, so a recycled row reports the receiver bound last.
        holder.binding.receiverItem.setOnClickListener(ClickDispatcher7(25, holder, receiver))
        holder.binding.receiverButton.setOnClickListener(OnClickDispatcher(16, holder, receiver))
    }
}
