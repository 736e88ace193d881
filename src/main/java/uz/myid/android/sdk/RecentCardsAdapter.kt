/*
 * Shows paged card-transfer history rows, each with a display name over a card number, and reports
 * gestures to a CardClickListener. Rows are built in code, bound from P2PHistory items as pages
 * load, and diffed by id and by equality.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagingDataAdapter
import uz.gallenex.retail.ui.main.fragments.p2p.model.P2PHistory

/**
 * The recent receivers of card to card transfers, page by page: a tap picks the receiver, a long
 * tap renames it, and the receiver's number row opens removal.
 */
class RecentCardsAdapter(private val listener: CardClickListener) :
    PagingDataAdapter<P2PHistory, RecentCardsAdapter.RecentCardHolder>(RecentCardDiff) {

    interface CardClickListener {
        fun onCardMenuClicked(card: P2PHistory)
        fun onCardCopied(card: P2PHistory)
        fun onCardRenameClicked(card: P2PHistory)
    }

    class RecentCardHolder(val root: LinearLayout, val name: TextView, val number: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentCardHolder {
        val context = parent.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Padding is in pixels, which is what setPadding takes.
            setPadding(0, 24, 0, 24)
        }
        val name = TextView(context)
        val number = TextView(context)
        root.addView(name)
        root.addView(number)
        return RecentCardHolder(root, name, number)
    }

    override fun onBindViewHolder(holder: RecentCardHolder, position: Int) {
        // A placeholder row not loaded yet stays blank.
        val card = getItem(position) ?: return
        // A user-given name wins over the recipient's name.
        holder.name.text = card.renameCard ?: card.recipientCardName
        holder.number.text = card.recipientCardNumber
        holder.root.setOnSafeClickListener { listener.onCardCopied(card) }
        // Returning true consumes the long press, so no tap follows it.
        holder.root.setOnLongClickListener { listener.onCardRenameClicked(card); true }
        // A long press on the number is taken by the number view itself, so it reports the menu
        // instead of a rename.
        holder.number.setOnLongClickListener { listener.onCardMenuClicked(card); true }
    }

    private object RecentCardDiff : DiffUtil.ItemCallback<P2PHistory>() {
        /**
         * Rows match by id and rebind when any field counted by P2PHistory's equality changes.
         */
        override fun areItemsTheSame(oldItem: P2PHistory, newItem: P2PHistory) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: P2PHistory, newItem: P2PHistory) = oldItem == newItem
    }
}
