/*
 * Holds typed references to the receiving cheque layout's views. The fragment fills in the amount,
 * rate, sender, card, date and transaction number, and wires the share, download and continue
 * buttons. bind builds an instance by looking up each view by id under the given root.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of astrasend_receiving_cheque (ReceivingChequeFragment): the received transfer's cheque and its buttons. */
class ReceivingChequeBinding(
    private val rootView: LinearLayout,
    val scrollViewCheque: ScrollView,
    val parentCheque: LinearLayout,
    val imageViewLogoText: ImageView,
    val imageViewDone: ImageView,
    val statusTextView: TextView,
    val textViewAmount: TextView,
    val uzsAmountContainer: LinearLayout,
    val usdAmount: TextView,
    val exchangeRate: TextView,
    val senderName: TextView,
    val senderCountry: TextView,
    val receivingCard: TextView,
    val date: TextView,
    val transactionNumber: TextView,
    val btnChequeShare: Button,
    val btnChequeDownload: Button,
    val rvBtnContinue: Button,
) : ViewBinding {
    /**
     * Returns the root as LinearLayout, narrowing ViewBinding's View return type, since bind
     * requires the root to be one.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * bind casts the view to LinearLayout and asserts each lookup is non-null. A layout
         * missing any of these ids, or with another root type, throws here rather than leaving a
         * null field.
         */
        fun bind(view: View): ReceivingChequeBinding = ReceivingChequeBinding(
            view as LinearLayout,
            view.findViewById(R.id.scrollViewCheque)!!,
            view.findViewById(R.id.parentCheque)!!,
            view.findViewById(R.id.imageViewLogoText)!!,
            view.findViewById(R.id.imageViewDone)!!,
            view.findViewById(R.id.statusTextView)!!,
            view.findViewById(R.id.textViewAmount)!!,
            view.findViewById(R.id.uzsAmountContainer)!!,
            view.findViewById(R.id.usdAmount)!!,
            view.findViewById(R.id.exchangeRate)!!,
            view.findViewById(R.id.senderName)!!,
            view.findViewById(R.id.senderCountry)!!,
            view.findViewById(R.id.receivingCard)!!,
            view.findViewById(R.id.date)!!,
            view.findViewById(R.id.transactionNumber)!!,
            view.findViewById(R.id.btnChequeShare)!!,
            view.findViewById(R.id.btnChequeDownload)!!,
            view.findViewById(R.id.rvBtnContinue)!!,
        )
    }
}
