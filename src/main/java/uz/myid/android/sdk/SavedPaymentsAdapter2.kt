/*
 * Builds each row in code as a horizontal LinearLayout with a stretching title and a details
 * button, and binds it from ListAdapter's current list, which Diff matches by id and then by
 * equality. Row taps and details taps both end in the screen's Listener: a row tap goes through an
 * ItemClickListener made for each holder, and a details tap goes through a popup with two choices.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData

/**
 * The saved payments screen's list: a tapped row pays the saved payment again, and each row's
 * details button offers to rename or delete it.
 */
class SavedPaymentsAdapter2(private val listener: Listener) :
    ListAdapter<SavedPaymentsData, SavedPaymentsAdapter2.SavedPaymentsItemViewHolder>(Diff) {

    /**
     * Callbacks the screen implements. Every row tap and every popup choice ends in one of these
     * three methods, with that row's payment.
     */
    interface Listener {
        fun onPaymentClick(savedPayment: SavedPaymentsData)
        fun onRenameClick(savedPayment: SavedPaymentsData)
        fun onDeleteClick(savedPayment: SavedPaymentsData)
    }

    /** A row's tap. */
    fun interface ItemClickListener {
        /**
         * It has a single method, so a lambda can implement it, as onCreateViewHolder does.
         */
        fun onItemClicked(data: SavedPaymentsData)
    }

    /** A row's details button. */
    interface DetailsClickListener {
        fun onDetailsClicked(data: SavedPaymentsData)

        /**
         * This default only forwards to onDetailsClicked, so an implementer writes just that one
         * method.
         */
        fun onSavedPaymentDetailsClick(data: SavedPaymentsData) = onDetailsClicked(data)
    }

    /** The details button of a row: it opens the row's rename and delete choices under [button]. */
    class SavedPaymentsDetailsViewHolder(val button: Button, private val owner: Listener) : DetailsClickListener {
        /**
         * Both properties return the holder itself, so either name reaches the same popup code.
         */
        val listener: DetailsClickListener get() = this
        val savedPaymentsDetailsClickListener: DetailsClickListener get() = this

        override fun onDetailsClicked(data: SavedPaymentsData) {
            // A new menu is built on every tap, anchored to this row's button, and its choices act
            // on the data passed in for that tap.
            val menu = PopupMenu(button.context, button)
            menu.menu.add(0, 0, 0, R.string.saved_payment_rename)
            menu.menu.add(0, 1, 1, R.string.saved_payment_delete)
            menu.setOnMenuItemClickListener { item ->
                if (item.itemId == 0) owner.onRenameClick(data) else owner.onDeleteClick(data)
                true
            }
            menu.show()
        }
    }

    class SavedPaymentsItemViewHolder(
        val root: LinearLayout,
        val title: TextView,
        val listener: ItemClickListener,
        val details: SavedPaymentsDetailsViewHolder,
    ) : RecyclerView.ViewHolder(root)

    /**
     * Holders are created before they have data. The ItemClickListener and the details holder wrap
     * the adapter's listener once per holder, and the payment arrives at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedPaymentsItemViewHolder {
        val context = parent.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val title = TextView(context)
        val button = Button(context).apply { text = "\u22EE" }
        /**
         * Width 0 with weight 1 lets the title take all the space the button leaves, which keeps
         * the button at the row's end.
         */
        root.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(button)
        return SavedPaymentsItemViewHolder(
            root,
            title,
            ItemClickListener { listener.onPaymentClick(it) },
            SavedPaymentsDetailsViewHolder(button, listener),
        )
    }

    /**
     * Both click listeners are replaced on every bind, so a recycled row reports the payment now
     * at its position, not an earlier one.
     */
    override fun onBindViewHolder(holder: SavedPaymentsItemViewHolder, position: Int) {
        val data = getItem(position)
        // The title uses the name first, then the username, then the account. If all three are
        // null, the title is empty.
        holder.title.text = data.name ?: data.username ?: data.account
        holder.root.setOnClickListener(ClickHandler8(12, holder, data))
        holder.details.button.setOnClickListener(ClickHandler8(11, holder.details, data))
    }

    /**
     * Rows with the same id count as the same item, so an edited payment is updated in place.
     * areContentsTheSame then uses equals to decide whether that row is rebound.
     */
    object Diff : DiffUtil.ItemCallback<SavedPaymentsData>() {
        override fun areItemsTheSame(oldItem: SavedPaymentsData, newItem: SavedPaymentsData) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: SavedPaymentsData, newItem: SavedPaymentsData) = oldItem == newItem
    }
}
