/*
 * Drives a RecyclerView of history transactions followed by at most one footer row, which shows
 * loading, an error with retry, or an empty message. The caller pushes each new snapshot through
 * submit, which replaces the adapter's list, footer and first-page flag and redraws everything. A
 * scroll listener calls onLoadNext when a downward scroll brings the last few rows into view.
 * Footer taps go to onRefresh when the first page failed, and to onRetry otherwise.
 */
package uz.myid.android.sdk

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R
import uz.gallenex.feature.monitoring.history.list.data.model.Transaction
import uz.gallenex.uikit.view.balance.BalanceTextView

/**
 * The history's paged list: a row a transaction, then a footer for the page being loaded, the
 * failed page (with retry) or an empty history. Scrolling near the end asks for the next page.
 */
class PaginationController(
    val recyclerView: RecyclerView,
    private val onRetry: () -> Unit,
    private val onLoadNext: () -> Unit,
    private val onRefresh: () -> Unit,
    private val onTransactionClick: (Transaction) -> Unit,
) {
    /**
     * None adds no footer row; each other value adds exactly one row after the transactions.
     */
    enum class Footer { None, Loading, Error, Empty }

    private val adapter = Adapter()

    /**
     * The scroll listener casts the layout manager to LinearLayoutManager, so this must stay the
     * manager set here.
     */
    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                val manager = view.layoutManager as LinearLayoutManager
                // Only downward scrolls count. With 20 transactions and a Loading footer there are
                // 21 items, so the threshold is 18 and reaching position 18 triggers the call.
                // Every scroll event past the threshold calls onLoadNext again, so repeats reach
                // the caller.
                if (dy > 0 && manager.findLastVisibleItemPosition() >= adapter.itemCount - PREFETCH) onLoadNext()
            }
        })
    }

    /**
     * All three fields are set before the full redraw, so a bind never sees a new list with an old
     * footer.
     */
    fun submit(transactions: List<Transaction>, footer: Footer, firstPageFailed: Boolean) {
        adapter.transactions = transactions
        adapter.footer = footer
        adapter.firstPageFailed = firstPageFailed
        adapter.notifyDataSetChanged()
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var transactions: List<Transaction> = emptyList()
        var footer = Footer.None
        var firstPageFailed = false

        /**
         * For example, 5 transactions with an Error footer give 6 items, and position 5 is the
         * footer.
         */
        override fun getItemCount(): Int = transactions.size + if (footer == Footer.None) 0 else 1

        /**
         * Any position past the transactions is the footer, since there is never more than one.
         */
        override fun getItemViewType(position: Int): Int = if (position < transactions.size) ROW else FOOTER

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = if (viewType == ROW) TransactionRow(parent) else FooterRow(parent)
            // The row view keeps its own children, so a bare holder is enough and bind finds the
            // row type from itemView.
            return object : RecyclerView.ViewHolder(view) {}
        }

        /**
         * The footer's single button does both jobs: with no first page it refreshes everything,
         * otherwise it retries the next page.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val view = holder.itemView) {
                is TransactionRow -> transactions[position].let { transaction ->
                    view.bind(transaction)
                    // The lambda captures this position's transaction, so a recycled row reports
                    // the item it currently shows.
                    view.setOnClickListener { onTransactionClick(transaction) }
                }
                is FooterRow -> view.bind(footer) { if (firstPageFailed) onRefresh() else onRetry() }
            }
        }
    }

    /**
     * Uses LinearLayout's default horizontal orientation: the title and date column on the left,
     * the amount on the right.
     */
    private class TransactionRow(parent: ViewGroup) : LinearLayout(parent.context) {
        private val title = TextView(context)
        private val date = TextView(context)
        private val amount = BalanceTextView(context).apply { gravity = Gravity.END }

        init {
            // Rows sit directly in the RecyclerView, so they need its LayoutParams at full width.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = resources.getDimensionPixelSize(R.dimen.ui_16dp)
            // Vertical padding is half the horizontal one, for example 8 against 16 when ui_16dp
            // is 16 pixels.
            setPadding(padding, padding / 2, padding, padding / 2)
            val texts = LinearLayout(context).apply {
                orientation = VERTICAL
                addView(title)
                addView(date)
            }
            // Width 0 with weight 1 lets the texts take all width left over after the amount.
            addView(texts, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(amount)
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }

        fun bind(transaction: Transaction) {
            // The title falls back from merchant to receiver, sender, outlet, then the type text,
            // and ends as an empty string if all are null.
            title.text = transaction.merchant ?: transaction.receiverName ?: transaction.senderName ?: transaction.outletName
                ?: transaction.transactionType.orEmpty()
            date.text = transaction.date.orEmpty()
            // The amount arrives in minor units; a type that starts with "-" is an expense
            amount.setBalanceType(
                if (transaction.transactionType?.startsWith("-") == true) BalanceTextView.BalanceType.Outcome
                else BalanceTextView.BalanceType.Income,
            )
            // The amount string "150000" becomes 1500.0; a missing or non-numeric amount shows as
            // 0.
            amount.setBalance(transaction.currency.orEmpty(), (transaction.amount?.toLongOrNull() ?: 0L) / 100.0)
        }
    }

    private class FooterRow(parent: ViewGroup) : LinearLayout(parent.context) {
        private val progress = ProgressBar(context)
        private val message = TextView(context)
        private val retry = TextView(context).apply { setText(R.string.monitoring_history_retry) }

        init {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val padding = resources.getDimensionPixelSize(R.dimen.ui_16dp)
            setPadding(padding, padding, padding, padding)
            addView(progress)
            addView(message)
            addView(retry)
        }

        /**
         * Loading shows only the progress. Error shows the error message and retry. Empty shows
         * only the empty message. None never reaches here, because it adds no footer row.
         */
        fun bind(footer: Footer, onRetry: () -> Unit) {
            progress.visibility = if (footer == Footer.Loading) View.VISIBLE else View.GONE
            message.visibility = if (footer == Footer.Error || footer == Footer.Empty) View.VISIBLE else View.GONE
            message.setText(if (footer == Footer.Empty) R.string.monitoring_history_empty else R.string.monitoring_history_error)
            retry.visibility = if (footer == Footer.Error) View.VISIBLE else View.GONE
            // The retry action comes from the adapter, which chooses refresh or retry by
            // firstPageFailed.
            retry.setOnClickListener { onRetry() }
        }
    }

    /**
     * PREFETCH is how many items from the end a visible row must be to ask for the next page.
     */
    private companion object {
        const val ROW = 0
        const val FOOTER = 1
        const val PREFETCH = 3
    }
}
