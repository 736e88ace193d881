package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction
import uz.gallenex.uikit.view.balance.BalanceTextView

/** The views of one transaction row (layout item_big_card_monitoring). */
class ItemBigCardMonitoringBinding(
    val cardBackground: LinearLayout,
    val imageViewIcon: ImageView,
    val textViewTitle: TextView,
    val textViewDescription: TextView,
    val textViewAmount: BalanceTextView,
    val textViewDateTransaction: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = cardBackground

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemBigCardMonitoringBinding {
            val view = inflater.inflate(R.layout.item_big_card_monitoring, parent, false)
            if (attachToParent) parent?.addView(view)
            return ItemBigCardMonitoringBinding(
                view as LinearLayout,
                ViewCompat.requireViewById<ImageView>(view, R.id.imageViewIcon),
                ViewCompat.requireViewById<TextView>(view, R.id.textViewTitle),
                ViewCompat.requireViewById<TextView>(view, R.id.textViewDescription),
                ViewCompat.requireViewById<BalanceTextView>(view, R.id.textViewAmount),
                ViewCompat.requireViewById<TextView>(view, R.id.textViewDateTransaction),
            )
        }
    }
}

/** The transaction row under the name the older list's holder gives it. */
typealias TransactionItemBinding = ItemBigCardMonitoringBinding

/** A date header of the history lists (layout header_rec_monitoring). */
class HeaderRecMonitoringBinding(val textViewDate: TextView) : ViewBinding {
    override fun getRoot(): TextView = textViewDate

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HeaderRecMonitoringBinding {
            val view = inflater.inflate(R.layout.header_rec_monitoring, parent, false)
            if (attachToParent) parent?.addView(view)
            return HeaderRecMonitoringBinding(view as TextView)
        }
    }
}

/** A transaction row of TransactionAdapter: taps go to [listener], each bound item to [lastItem]. */
class TransactionsViewHolder(
    val binding: ItemBigCardMonitoringBinding,
    val listener: TransactionListener,
    val lastItem: (Transaction) -> Unit,
) : RecyclerView.ViewHolder(binding.root)

/** A date header row of TransactionAdapter. */
class RecHeaderViewHolder(val binding: HeaderRecMonitoringBinding) : RecyclerView.ViewHolder(binding.root)

/** Runs [action] on each tap of this view. */
fun View.click(action: () -> Unit) = setOnClickListener { action() }
