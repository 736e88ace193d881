/*
 * Shows a paged list of transactions that mixes date header rows with transaction rows. An item's
 * itemType picks the row kind and the view holder. On bind, a header turns the item's date into a
 * day, a localized month name and a year. A transaction row fills in its title, description, time
 * and signed amount, then reports its item through lastItem.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction
import uz.gallenex.uikit.view.balance.BalanceTextView
import uz.anormobile.retail.R

internal class TransactionAdapter(
    private val inflater: LayoutInflater,
    private val listener: TransactionListener,
    private val lastItem: (Transaction) -> Unit = {}
) : PagingDataAdapter<Transaction, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        /**
         * The differ calls these to match old and new page items when pages change.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Transaction>() {
            override fun areItemsTheSame(oldItem: Transaction, newItem: Transaction): Boolean {
                // Rows are treated as the same item when id matches. areContentsTheSame then
                // decides whether the row is rebound.
                return oldItem.id == newItem.id
            }

            // Uses Transaction's equals, so any field that equals compares causes a rebind.
            override fun areContentsTheSame(oldItem: Transaction, newItem: Transaction): Boolean {
                return oldItem == newItem
            }
        }
    }

    /** The card page's count of its transaction rows; the paging differ counts them here, so it is only kept. */
    private var countProvider: (() -> Int)? = null

    fun setItemCountProvider(provider: () -> Int) {
        countProvider = provider
    }

    override fun getItemViewType(position: Int): Int {
        Logger.logInfo(getItem(position).toString())
        // A null item, such as a paging placeholder, counts as type 1 and gets a header holder.
        return getItem(position)?.itemType ?: 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecHeaderViewHolder) {
            val item = getItem(position) ?: return
            // A missing date becomes empty. Indexing the split then throws, the catch runs, and
            // the empty text is shown.
            val date = item.date ?: ""
            try {
                // Keeps only the date part before a "T" or a space. For example,
                // "2024-03-05T10:00" gives "2024-03-05", which splits into day "05", month 3 and
                // year "2024".
                val formatArr: String = if (date.contains("T")) {
                    date.split("T")[0]
                } else date.split(" ")[0]
                // The day stays a string, so a leading zero shows up in the label.
                val day =
                    formatArr.split("-")[2]
                val month =
                    formatArr.split("-")[1].toInt()
                val year = formatArr.split("-")[0]

                val calendar = Calendar.getInstance()
                var isToday = false
                if (calendar.get(Calendar.YEAR) == year.toInt()) {
                    // Calendar.MONTH counts from zero, hence the plus one to compare with the
                    // parsed month.
                    if (calendar.get(Calendar.MONTH) + 1 == month) {
                        // The toInt turns "05" into 5 so it matches DAY_OF_MONTH.
                        if (calendar.get(Calendar.DAY_OF_MONTH) == day.toInt()) {
                            isToday = true
                        }
                    }
                }

                // A month outside 1 to 12 parses without error but is labelled January.
                val monthName: String = when (month) {
                    1 -> holder.itemView.context.getString(R.string.january)
                    2 -> holder.itemView.context.getString(R.string.february)
                    3 -> holder.itemView.context.getString(R.string.march)
                    4 -> holder.itemView.context.getString(R.string.april)
                    5 -> holder.itemView.context.getString(R.string.may)
                    6 -> holder.itemView.context.getString(R.string.june)
                    7 -> holder.itemView.context.getString(R.string.july)
                    8 -> holder.itemView.context.getString(R.string.august)
                    9 -> holder.itemView.context.getString(R.string.september)
                    10 -> holder.itemView.context.getString(R.string.october)
                    11 -> holder.itemView.context.getString(R.string.november)
                    12 -> holder.itemView.context.getString(R.string.december)
                    else -> holder.itemView.context.getString(R.string.january)
                }

                // Builds the label as day, month name and year, for example "05 March 2024". A
                // date that is today gets the today text and a comma in front.
                val newDate = day + " " + monthName + " " + year
                holder.binding.textViewDate.setText(
                    if (isToday) holder.itemView.context.getString(
                        R.string.today
                    ) + ", $newDate" else newDate
                )
            } catch (e: Exception) {
                Logger.logErrorThrowable(e)
                holder.binding.textViewDate.setText(date)
            }
        } else if (holder is TransactionsViewHolder) {
            val item = getItem(position) ?: return
            Logger.logInfo("Item: $item")

            with(holder.binding) {
                imageViewIcon.setImageResource(item.imageViewIcon())
                // The title is the outlet name, then the receiver card, and is empty when neither
                // is set.
                val company = if (item.outletName.isNullOrEmpty()) {
                    if (item.receiverCard.isNullOrEmpty()) {
                        ""
                    } else {
                        item.receiverCard
                    }
                } else {
                    item.outletName
                }
                textViewTitle.text = company

                // The description is the first non-empty value in this order, which puts the
                // masked PAN ahead of any names or cards.
                val description = when {
                    !item.maskedPan.isNullOrEmpty() -> item.maskedPan
                    !item.receiverName.isNullOrEmpty() -> item.receiverName
                    !item.receiverCard.isNullOrEmpty() -> item.receiverCard
                    !item.senderName.isNullOrEmpty() -> item.senderName
                    !item.senderCard.isNullOrEmpty() -> item.senderCard
                    !item.cardBankName.isNullOrEmpty() -> item.cardBankName
                    !item.merchant.isNullOrEmpty() -> item.merchant
                    else -> ""
                }

                textViewDescription.text = description

                textViewDateTransaction.text = item.timeSeparately

                // Only transaction rows handle clicks, and the click passes the bound item to the
                // listener.
                cardBackground.click {
                    holder.listener.onItemClick(item)
                }

                // A transaction type starting with "-" shows as outcome. Any other type, including
                // null, shows as income.
                textViewAmount.setBalanceType(if (item.transactionType
                        ?.startsWith("-") == true
                ) BalanceTextView.BalanceType.Outcome else BalanceTextView.BalanceType.Income)
                // amount arrives in minor units
                textViewAmount.setBalance(
                    item.currency ?: "",
                    (item.amount?.toLongOrNull() ?: 0L) / 100.0
                )

                // This runs on every bind of a transaction row, including rebinds, but never for
                // headers.
                holder.lastItem.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 0 is a transaction row, and every other type, including 1, is a header.
        return when (viewType) {
            0 -> TransactionsViewHolder(
                ItemBigCardMonitoringBinding.inflate(
                    inflater,
                    parent,
                    false
                ),
                listener,
                lastItem
            )
            else -> RecHeaderViewHolder(
                HeaderRecMonitoringBinding.inflate(inflater, parent, false)
            )
        }
    }
}
