/*
 * Binds pages of invoices to rows: DIFF lets the adapter update only the changed rows, bind fills
 * each row, and onBindViewHolder wires the tap to itemClickListener, which setOnInvoiceClick sets.
 */
package uz.myid.android.sdk

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

/**
 * The paged invoice list: one row an invoice (sender, amount, date; bold while unread). Tapping a
 * row hands its code to the listener.
 */
class InvoicesAdapter : PagingDataAdapter<InvoiceItem, InvoicesAdapter.InvoiceViewHolder>(DIFF) {

    interface InvoiceListener {
        fun onInvoiceReceived(invoiceId: String)

        fun onItemClick(invoiceId: String) = onInvoiceReceived(invoiceId)
    }

    var itemClickListener: InvoiceListener? = null

    fun setOnInvoiceClick(listener: InvoiceListener) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceViewHolder =
        InvoiceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_invoice_row, parent, false))

    override fun onBindViewHolder(holder: InvoiceViewHolder, position: Int) {
        // A null item is a placeholder not loaded yet; that row keeps whatever it showed before
        // and gets no new click listener.
        val item = getItem(position) ?: return
        holder.bind(item)
        // The listener is read at tap time, so one set after binding still gets the tap.
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(item.code) }
    }

    class InvoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val name: TextView = view.findViewById<TextView>(R.id.invoiceName)!!
        private val amount: TextView = view.findViewById<TextView>(R.id.invoiceAmount)!!
        private val date: TextView = view.findViewById<TextView>(R.id.invoiceDate)!!

        fun bind(item: InvoiceItem) {
            name.text = item.name
            // Shows the amount, then one space, then the currency, each as its string form gives
            // it.
            amount.text = "${item.amount} ${item.currency}"
            date.text = item.dateTime
            // The typeface is set either way, so a recycled row never keeps the bold of an earlier
            // unread invoice.
            name.setTypeface(null, if (item.isOwnerAlreadyRead) Typeface.NORMAL else Typeface.BOLD)
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<InvoiceItem>() {
            // Rows match by id, so an invoice whose read flag changes is redrawn in place, not
            // moved.
            override fun areItemsTheSame(oldItem: InvoiceItem, newItem: InvoiceItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: InvoiceItem, newItem: InvoiceItem) = oldItem == newItem
        }
    }
}
