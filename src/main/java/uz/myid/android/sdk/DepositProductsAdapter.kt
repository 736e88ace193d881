package uz.myid.android.sdk

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.model.BankProductsModel

/**
 * The home's deposit products: one row per product, named in the app's language; a tap hands the
 * product's id to the listener.
 */
class DepositProductsAdapter(
    context: Context,
    private val language: String?,
    private val listener: IdSelectionListener
) : ListAdapter<BankProductsModel, DepositProductsAdapter.Holder>(InstallmentAdapter.InstallmentDiffCallback) {

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(HomeListRows.row(parent))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = getItem(position)
        holder.view.text = HomeListRows.name(product, language)
        holder.view.setOnClickListener { listener.onIdSelected(product.id) }
    }
}
