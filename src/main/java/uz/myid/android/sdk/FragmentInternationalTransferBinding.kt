/*
 * Holds the transfer screen's views: the receiver texts, the amount input with its currency
 * selector and limit and error messages, the paying card, the rate, amount, commission and total
 * texts, and the submit button with a progress bar. Both factories end in bind, which resolves
 * each view once. The binding only stores references and sets nothing on them.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of fragment_international_transfer: the T-Bank transfer screen. */
class FragmentInternationalTransferBinding private constructor(
    private val rootView: View,
    val imageViewMenu: ImageView,
    val receiverNameText: TextView,
    val receiverPhoneText: TextView,
    val participantText: TextView,
    val costEditText: EditText,
    val currencyCover: LinearLayout,
    val currencyText: TextView,
    val maxAmountInfo: TextView,
    val notEnoughMoney: TextView,
    val errorText: TextView,
    val cardInfo: LinearLayout,
    val cardIcon: ImageView,
    val cardNameText: TextView,
    val cardNumberText: TextView,
    val cardBalanceText: TextView,
    val rateText: TextView,
    val amountText: TextView,
    val commissionText: TextView,
    val transferAmountText: TextView,
    val totalAmountText: TextView,
    val submit: Button,
    val progressBar: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * With attach true, LayoutInflater returns parent, so the binding then roots at parent and
         * finds the views among all of its descendants.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentInternationalTransferBinding =
            bind(inflater.inflate(R.layout.fragment_international_transfer, parent, attach))

        /**
         * Each lookup names its type explicitly. A view of another class under an id fails here
         * with ClassCastException, and a missing id fails with NullPointerException. The
         * twenty-two lookups follow constructor order exactly, since the arguments are positional.
         */
        @JvmStatic
        fun bind(view: View) = FragmentInternationalTransferBinding(
            view,
            view.findViewById<ImageView>(R.id.imageViewMenu)!!,
            view.findViewById<TextView>(R.id.receiverNameText)!!,
            view.findViewById<TextView>(R.id.receiverPhoneText)!!,
            view.findViewById<TextView>(R.id.participantText)!!,
            view.findViewById<EditText>(R.id.costEditText)!!,
            view.findViewById<LinearLayout>(R.id.currencyCover)!!,
            view.findViewById<TextView>(R.id.currencyText)!!,
            view.findViewById<TextView>(R.id.maxAmountInfo)!!,
            view.findViewById<TextView>(R.id.notEnoughMoney)!!,
            view.findViewById<TextView>(R.id.errorText)!!,
            view.findViewById<LinearLayout>(R.id.cardInfo)!!,
            view.findViewById<ImageView>(R.id.cardIcon)!!,
            view.findViewById<TextView>(R.id.cardNameText)!!,
            view.findViewById<TextView>(R.id.cardNumberText)!!,
            view.findViewById<TextView>(R.id.cardBalanceText)!!,
            view.findViewById<TextView>(R.id.rateText)!!,
            view.findViewById<TextView>(R.id.amountText)!!,
            view.findViewById<TextView>(R.id.commissionText)!!,
            view.findViewById<TextView>(R.id.transferAmountText)!!,
            view.findViewById<TextView>(R.id.totalAmountText)!!,
            view.findViewById<Button>(R.id.submit)!!,
            view.findViewById<ProgressBar>(R.id.progressBar)!!,
        )
    }
}
