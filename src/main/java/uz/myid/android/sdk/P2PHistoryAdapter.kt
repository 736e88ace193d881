/*
 * Lists past card-to-card recipients as plain text rows. Each row is a bare TextView, and each
 * bind gives it a fresh click listener built from the holder and the item at that position.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.p2p.model.P2PHistory

/** Past card-to-card recipients; a row shows the card's name (or number) and a tap picks it. */
class P2PHistoryAdapter(private val history: List<P2PHistory>, private val listener: Listener) :
    RecyclerView.Adapter<P2PHistoryAdapter.HistoryViewHolder>() {

    interface Listener {
        fun onHistoryClick(history: P2PHistory)
    }

    class HistoryViewHolder(val textView: TextView, val listener: Listener) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HistoryViewHolder(TextView(parent.context), listener)

    override fun getItemCount() = history.size

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val item = history[position]
        // The first non-null name wins: renameCard, then recipientCardName, then the card number,
        // so a card with only a number shows that number.
        holder.textView.text = item.renameCard ?: item.recipientCardName ?: item.recipientCardNumber
        // Setting the listener on every bind replaces the one a recycled row carried for its
        // previous item.
        holder.textView.setOnClickListener(DispatchingClickListener(11, holder, item))
    }
}
