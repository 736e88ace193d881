/*
 * Gives typed access to the views of an already inflated transfer cheque layout. bind looks up
 * each child by its id and applies !! to every result, so a root missing any of these ids fails at
 * once with a NullPointerException rather than producing a partly bound object. The resulting
 * binding keeps the root for getRoot and exposes each child as a property for the screen code to
 * fill in and wire up.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of transfer_cheque, the cheque of a transfer with its rows of transfer data. */
class TransferChequeBinding private constructor(
    private val rootView: View,
    val scrollViewCheque: FrameLayout,
    val parentCheque: LinearLayout,
    val imageViewLogoText: ImageView,
    val imageViewDone: ImageView,
    val statusTextView: TextView,
    val textViewAmount: TextView,
    val transferData: LinearLayout,
    val btnChequeShare: LinearLayout,
    val btnChequeDownload: LinearLayout,
    val imageViewDownload: ImageView,
    val textViewDownload: TextView,
    val progressbar: ProgressBar,
    val rvBtnContinue: Button,
) : ViewBinding {
    /**
     * Returns the exact view handed to bind, so the binding and the screen work on one view tree.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * JvmStatic lets Java callers write TransferChequeBinding.bind(view) without going through
         * Companion.
         */
        @JvmStatic
        fun bind(view: View) = TransferChequeBinding(
            view,
            view.findViewById(R.id.scrollViewCheque)!!,
            view.findViewById(R.id.parentCheque)!!,
            view.findViewById(R.id.imageViewLogoText)!!,
            view.findViewById(R.id.imageViewDone)!!,
            view.findViewById(R.id.statusTextView)!!,
            view.findViewById(R.id.textViewAmount)!!,
            view.findViewById(R.id.transferData)!!,
            view.findViewById(R.id.btnChequeShare)!!,
            view.findViewById(R.id.btnChequeDownload)!!,
            view.findViewById(R.id.imageViewDownload)!!,
            view.findViewById(R.id.textViewDownload)!!,
            view.findViewById(R.id.progressbar)!!,
            view.findViewById(R.id.rvBtnContinue)!!,
        )
    }
}
