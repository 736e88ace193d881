/*
 * Shows Wallet items as rows of the item_wallet layout. onCreateViewHolder inflates the row and
 * checks each required child before wrapping them in an ItemHomeCardBinding held by a
 * WalletViewHolder, along with onCopyClicked. onBindViewHolder fills that binding from the item at
 * the given position. WalletDiffCallback lets ListAdapter match old and new lists by account.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.anormobile.retail.R

class WalletAdapter2(val onCopyClicked: () -> Unit) : ListAdapter<Wallet, RecyclerView.ViewHolder>(
    WalletDiffCallback
) {
    /**
     * Account characters 5 to 8 select the currency; codes not listed clear the icon and text in
     * the recycled view.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a WalletViewHolder.
        val viewHolder1 = viewHolder as WalletViewHolder
        val item = getItem(position)
        val binding = viewHolder1.binding
        // The copy listener is replaced on every bind, so a recycled row acts on the item it
        // currently shows.
        binding.imageViewCopy.setOnClickListener(ClickDispatcher6(5, viewHolder1, item))
        // These are zero-based indices 5 to 7, so an account shorter than 8 characters throws
        // here. For example, a code of "840" shows the w_us icon and "USD".
        val substring = item.account.substring(5, 8)
        val textView = binding.textViewCurrency
        val imageView = binding.imageViewLogo
        when (substring) {
            "000" -> {
                imageView.setImageResource(R.drawable.w_uz)
                textView.setText("UZS")
            }
            "392" -> {
                imageView.setImageResource(R.drawable.ic_w_jap)
                textView.setText("JPY")
            }
            "643" -> {
                imageView.setImageResource(R.drawable.w_ru)
                textView.setText("RUB")
            }
            "756" -> {
                imageView.setImageResource(R.drawable.w_sw)
                textView.setText("CHF")
            }
            "826" -> {
                imageView.setImageResource(R.drawable.w_uk)
                textView.setText("GBP")
            }
            "840" -> {
                imageView.setImageResource(R.drawable.w_us)
                textView.setText("USD")
            }
            "978" -> {
                imageView.setImageResource(R.drawable.w_eu)
                textView.setText("EUR")
            }
            else -> {
                imageView.setImageDrawable(null)
                textView.setText("")
            }
        }
        val substring2 = item.account.substring(5, 8)
        val sOut = item.sOut
        // A null sOut is formatted as 0.0 with the same currency code.
        val formatCurrencyAmount = AmountFormatter.formatCurrencyAmount(sOut ?: 0.0, substring2)
        binding.textViewWalletBalance.setText(formatCurrencyAmount)
        binding.textViewWalletName.setText(item.name)
        binding.textViewWalletNumber.setText(PanUtils.maskCardNumber(item.account))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated with attachToRoot false because RecyclerView adds the row itself.
        // viewType is ignored, so every row uses this layout.
        val inflate = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_wallet, viewGroup, false)
        // missingId always names the view looked up next, so a failed lookup reports that view.
        // For example, a layout lacking textViewCurrency throws naming textViewCurrency.
        var missingId = R.id.guideline
        // The guideline is only checked for presence; it is not kept in the binding.
        if ((ViewLookup.findChildViewById(R.id.guideline, inflate) as Guideline?) != null) {
            missingId = R.id.imageViewCopy
            val imageView = ViewLookup.findChildViewById(R.id.imageViewCopy, inflate) as ImageView?
            if (imageView != null) {
                missingId = R.id.imageViewLogo
                val imageView2 = ViewLookup.findChildViewById(R.id.imageViewLogo, inflate) as ImageView?
                if (imageView2 != null) {
                    missingId = R.id.textViewCurrency
                    val textView = ViewLookup.findChildViewById(R.id.textViewCurrency, inflate) as TextView?
                    if (textView != null) {
                        missingId = R.id.textViewWalletBalance
                        val textView2 = ViewLookup.findChildViewById(R.id.textViewWalletBalance, inflate) as TextView?
                        if (textView2 != null) {
                            missingId = R.id.textViewWalletName
                            val textView3 = ViewLookup.findChildViewById(R.id.textViewWalletName, inflate) as TextView?
                            if (textView3 != null) {
                                missingId = R.id.textViewWalletNumber
                                val textView4 = ViewLookup.findChildViewById(R.id.textViewWalletNumber, inflate) as TextView?
                                if (textView4 != null) {
                                    // The row's root is cast to FrameLayout for the binding.
                                    val layout = inflate as FrameLayout
                                    val binding = ItemHomeCardBinding(layout, imageView, imageView2, textView, textView2, textView3, textView4)
                                    val context = viewGroup.context
                                    return WalletViewHolder(context, binding, onCopyClicked)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    /**
     * Holds one row's binding, the parent's context and the copy callback.
     */
    class WalletViewHolder(
        val context: Context,
        val binding: ItemHomeCardBinding,
        val onCopyClicked: () -> Unit
    ) : RecyclerView.ViewHolder(binding.rootView)

    /**
     * A single shared instance serves as the adapter's diff callback.
     */
    object WalletDiffCallback : DiffUtil.ItemCallback<Wallet>() {

        /**
         * Identity is the wallet's account and content uses equality, so a field change is an
         * in-place update.
         */
        override fun areItemsTheSame(oldItem: Wallet, newItem: Wallet): Boolean {
            return oldItem.account == newItem.account
        }

        override fun areContentsTheSame(oldItem: Wallet, newItem: Wallet): Boolean {
            return oldItem == newItem
        }
    }
}
