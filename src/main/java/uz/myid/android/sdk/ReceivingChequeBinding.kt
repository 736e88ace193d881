package uz.myid.android.sdk

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of astrasend_receiving_cheque, the cheque of a money transfer received from abroad. */
class ReceivingChequeBinding private constructor(
    private val rootView: View,
    val scrollViewCheque: FrameLayout,
    val parentCheque: LinearLayout,
    val imageViewDone: ImageView,
    val imageViewLogoText: ImageView,
    val statusTextView: TextView,
    val textViewAmount: TextView,
    val senderName: TextView,
    val senderCountry: TextView,
    val receivingCard: TextView,
    val date: TextView,
    val transactionNumber: TextView,
    val uzsAmountContainer: LinearLayout,
    val usdAmount: TextView,
    val exchangeRate: TextView,
    val btnChequeShare: View,
    val btnChequeDownload: View,
    val rvBtnContinue: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ReceivingChequeBinding(
            view,
            view.findViewById(R.id.scrollViewCheque)!!,
            view.findViewById(R.id.parentCheque)!!,
            view.findViewById(R.id.imageViewDone)!!,
            view.findViewById(R.id.imageViewLogoText)!!,
            view.findViewById(R.id.statusTextView)!!,
            view.findViewById(R.id.textViewAmount)!!,
            view.findViewById(R.id.senderName)!!,
            view.findViewById(R.id.senderCountry)!!,
            view.findViewById(R.id.receivingCard)!!,
            view.findViewById(R.id.date)!!,
            view.findViewById(R.id.transactionNumber)!!,
            view.findViewById(R.id.uzsAmountContainer)!!,
            view.findViewById(R.id.usdAmount)!!,
            view.findViewById(R.id.exchangeRate)!!,
            view.findViewById(R.id.btnChequeShare)!!,
            view.findViewById(R.id.btnChequeDownload)!!,
            view.findViewById(R.id.rvBtnContinue)!!,
        )
    }
}
