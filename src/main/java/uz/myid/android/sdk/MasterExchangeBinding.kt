package uz.myid.android.sdk

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

/**
 * The views of the currency exchange screen (layout master_exchange) as ExchangeFragmentBinder
 * hands them over, in that order.
 */
class MasterExchangeBinding(
    val rootLayout: ConstraintLayout,
    val amountContent: LinearLayout,
    val clickerBottom: View,
    val clickerTop: View,
    val commissionText: TextView,
    val editTextAmount: EditText,
    val imageViewBack: AppCompatImageView,
    val imageViewMagnet2: ImageView,
    val imageViewReceiverCardType: ImageView,
    val imageViewSenderType: ImageView,
    val imageViewSwap: ImageView,
    val layoutChooseMoney: LinearLayout,
    val layoutExchangeRates: RecyclerLayoutBinding,
    val layoutExchangeRatesOnlyUsdUzs: RecyclerLayoutBinding2,
    val notEnoughMoneyText: TextView,
    val submitButton: AppCompatButton,
    val textAmountConverted: TextView,
    val textRec: TextView,
    val textSen: TextView,
    val textViewBalance: TextView,
    val textViewBalanceSender: TextView,
    val textViewConverting: TextView,
    val textViewCurrency2: AutoCompleteTextView,
    val textViewReceiverCardName: TextView,
    val textViewReceiverCardNumber: TextView,
    val textViewSenderName: TextView,
    val textViewSenderNumber: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootLayout

    // The names MasterExchangeFragment gives the same views.
    val senderName get() = textViewSenderName
    val senderPan get() = textViewSenderNumber
    val senderImage get() = imageViewSenderType
    val senderAmountText get() = textViewBalanceSender
    val senderCardButton get() = clickerTop
    val receiverName get() = textViewReceiverCardName
    val receiverPan get() = textViewReceiverCardNumber
    val receiverImage get() = imageViewReceiverCardType
    val receiverAmountText get() = textViewBalance
    val receiverCardButton get() = clickerBottom
    val swapButton get() = imageViewSwap
    val cardBackground get() = amountContent
    val calcText get() = textViewConverting
    val exchangingText get() = textAmountConverted
    val rateButton get() = textViewConverting

    /** All rates: shown while the USD/UZS list is not. */
    val emptyRateList: RecyclerLayoutBinding2 by lazy {
        RecyclerLayoutBinding2(layoutExchangeRates.rootLayout, layoutExchangeRates.recyclerView, layoutExchangeRates.titleText)
    }

    /** The USD/UZS rates by amount. */
    val rateList get() = layoutExchangeRatesOnlyUsdUzs
}

/** The exchange screen's binding under the fragment's name. */
typealias CurrencyExchangeBinding = MasterExchangeBinding

/** A rate list include (layout_exchange_rates_list): the list and its update time. */
class RecyclerLayoutBinding2(
    private val rootView: LinearLayoutCompat,
    val currencyRateList: RecyclerView,
    val updateTimeText: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}

/** Finds a view by id below [view], or null. */
object BindingViews {
    fun findChild(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)
}
