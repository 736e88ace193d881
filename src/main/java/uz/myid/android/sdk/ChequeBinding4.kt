/*
 * A plain holder for the Hermes cheque's views. It has no inflate or bind, so the caller looks up
 * each view and passes them to the public constructor in parameter order. Beyond storing them, its
 * only behaviour is returning the root.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of the Hermes sending cheque (layout hermes_sending_cheque), in the order its screen looks them up. */
class ChequeBinding4(
    private val rootView: ConstraintLayout,
    val btnChequeDownload: LinearLayout,
    val btnChequeShare: LinearLayout,
    val commission: TextView,
    val commissionTitle: TextView,
    val course: TextView,
    val imageViewDone: ImageView,
    val imageViewDownload: ImageView,
    val imageViewLogoText: ImageView,
    val parentCheque: ConstraintLayout,
    val progressbar: ProgressBar,
    val receiverAmount: TextView,
    val receiverCardNumber: TextView,
    val receiverFullName: TextView,
    val rvBtnContinue: RelativeLayout,
    val scrollViewCheque: ScrollView,
    val senderCard: TextView,
    val statusTextView: TextView,
    val textViewAmount: TextView,
    val textViewDownload: TextView,
    val transactionDate: TextView,
    val transactionNumber: TextView,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout passed as the first constructor argument.
     */
    override fun getRoot(): View = rootView
}
