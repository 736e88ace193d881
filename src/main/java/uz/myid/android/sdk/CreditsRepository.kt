/*
 * A ListAdapter of bank products for the home's credit offers, diffed with InstallmentAdapter's
 * callback. Rows come from HomeListRows.row, and each shows HomeListRows.name for the language
 * fixed at construction. Tapping a row hands that row's model to Listener.onCreditClick.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.model.BankProductsModel

/**
 * The home's credit offers: one row per offer, named in the app's language; a tap goes to the
 * listener.
 */
class CreditsRepository(
    context: Context,
    private val language: String?,
    private val listener: Listener
) : ListAdapter<BankProductsModel, CreditsRepository.Holder>(InstallmentAdapter.InstallmentDiffCallback) {

    interface Listener {
        fun onCreditClick(credit: BankProductsModel)
    }

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(HomeListRows.row(parent))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val credit = getItem(position)
        holder.view.text = HomeListRows.name(credit, language)
        /**
         * The listener captures the item bound now, so a recycled holder always reports its latest
         * item.
         */
        holder.view.setOnClickListener { listener.onCreditClick(credit) }
    }
}
