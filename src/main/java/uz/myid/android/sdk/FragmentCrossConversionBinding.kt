/*
 * Holds the cross conversion layout's views. They form two mirrored sender and receiver blocks
 * with a swap icon between them, a currency and amount section with its warning texts, the rate
 * texts, a list, and the convert button with its loader. The binding only stores references and
 * sets no text, listener or visibility itself. It has no inflate factory, so callers inflate the
 * layout and pass the root to bind.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of fragment_cross_conversion: the views the cross conversion screen and its binders use. */
class FragmentCrossConversionBinding private constructor(
    private val rootView: View,
    val btnBack: ImageView,
    val containerSender: LinearLayout,
    val labelSender: TextView,
    val hintSender: TextView,
    val logoSender: ImageView,
    val tvSenderName: TextView,
    val tvSenderNumber: TextView,
    val tvSenderBalance: TextView,
    val imgSwap: ImageView,
    val containerReceiver: LinearLayout,
    val labelReceiver: TextView,
    val hintReceiver: TextView,
    val logoReceiver: ImageView,
    val tvReceiverName: TextView,
    val tvReceiverNumber: TextView,
    val tvReceiverBalance: TextView,
    val layoutChooseMoney: LinearLayout,
    val ivSelectedCurrency: ImageView,
    val tvSelectedCurrency: AutoCompleteTextView,
    val currencyDropdown: AutoCompleteTextView,
    val etAmount: EditText,
    val maxLimitText: TextView,
    val tvInsufficientFunds: TextView,
    val tvRatePerCurrency: TextView,
    val tvConvertibleAmount: TextView,
    val rateText: TextView,
    val rv: RecyclerView,
    val btnConvert: Button,
    val loader: ProgressBar,
) : ViewBinding {
    /**
     * Returns the view given to bind, unchanged.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each lookup's type is inferred from the constructor parameter it fills, so the argument
         * order must match the constructor. Two swapped ids of the same widget type still compile
         * and bind the wrong views. A view of another class under an id fails with
         * ClassCastException, and a missing id fails with NullPointerException.
         */
        fun bind(view: View) = FragmentCrossConversionBinding(
            view,
            view.findViewById(R.id.btnBack)!!,
            view.findViewById(R.id.containerSender)!!,
            view.findViewById(R.id.labelSender)!!,
            view.findViewById(R.id.hintSender)!!,
            view.findViewById(R.id.logoSender)!!,
            view.findViewById(R.id.tvSenderName)!!,
            view.findViewById(R.id.tvSenderNumber)!!,
            view.findViewById(R.id.tvSenderBalance)!!,
            view.findViewById(R.id.imgSwap)!!,
            view.findViewById(R.id.containerReceiver)!!,
            view.findViewById(R.id.labelReceiver)!!,
            view.findViewById(R.id.hintReceiver)!!,
            view.findViewById(R.id.logoReceiver)!!,
            view.findViewById(R.id.tvReceiverName)!!,
            view.findViewById(R.id.tvReceiverNumber)!!,
            view.findViewById(R.id.tvReceiverBalance)!!,
            view.findViewById(R.id.layoutChooseMoney)!!,
            view.findViewById(R.id.ivSelectedCurrency)!!,
            view.findViewById(R.id.tvSelectedCurrency)!!,
            view.findViewById(R.id.currencyDropdown)!!,
            view.findViewById(R.id.etAmount)!!,
            view.findViewById(R.id.maxLimitText)!!,
            view.findViewById(R.id.tvInsufficientFunds)!!,
            view.findViewById(R.id.tvRatePerCurrency)!!,
            view.findViewById(R.id.tvConvertibleAmount)!!,
            view.findViewById(R.id.rateText)!!,
            view.findViewById(R.id.rv)!!,
            view.findViewById(R.id.btnConvert)!!,
            view.findViewById(R.id.loader)!!,
        )
    }
}
