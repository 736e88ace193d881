/*
 * Fills a RecyclerView with one card per deposit in the list given at construction. Each new
 * holder inflates the shared deposit-and-credit item layout. Binding sets a localized title and
 * description, loads the product image and wires a click. The click reports the product id to the
 * listener passed in.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import coil.load
import uz.myid.android.sdk.AmountFormatter.localize

import uz.gallenex.retail.ui.main.model.BankProductsModel

/**
 * Binds each deposit product to a card; a click reports the product's id.
 */
class DepositAdapter2(
    val context: Context, val deposits: List<BankProductsModel>,
    val token: String, private val baseOnClickListener: IdSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count is the list size, so an empty list shows no cards.
     */
    override fun getItemCount(): Int {
        return deposits.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Passing false for attach leaves adding the view to the RecyclerView itself.
        return DepositViewHolder(
            ItemDepositAndCreditBinding.inflate(
                layoutInflater, parent, false
            ), token, baseOnClickListener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates DepositViewHolder.
        val depositViewHolder = holder as DepositViewHolder
        val bankProductsModel = deposits[position]
        depositViewHolder.apply {
            binding.textViewTitle.text = localize(
                bankProductsModel.nameUz,
                bankProductsModel.nameRu,
                bankProductsModel.nameEn
            )
            // Null descriptions are passed as empty strings, while the names go to localize
            // unchanged.
            binding.textViewCreditDescription.text = localize(
                bankProductsModel.descriptionUz ?: "",
                bankProductsModel.descriptionRu ?: "",
                bankProductsModel.descriptionEn ?: ""
            )
            // Each bind sets a new listener that replaces the previous one, so a recycled card
            // reports the id of the product it now shows.
            binding.bcDeposit.setOnClickListener {
                baseOnClickListener.onIdSelected(bankProductsModel.id)
            }
            // Coil's load extension fetches the image from the URL into the view asynchronously.
            binding.imageViewProductImage.load(bankProductsModel.fullImageUrl)
        }
    }

    class DepositViewHolder constructor(
        val binding: ItemDepositAndCreditBinding,
        token: String,
        val baseOnClickListener: IdSelectionListener
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * Zero matches the default view type, because the adapter does not override
             * getItemViewType.
             */
            val viewType = 0
        }
    }
}
