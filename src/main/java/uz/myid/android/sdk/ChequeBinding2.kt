/*
 * Holds the views of sub_cheque_p2p, looked up once in bind. A few getters expose some of them
 * under second names. The views that only the payment cheque layout adds are not looked up in
 * bind. Their getters search the root on every read, so they fail only when read on a layout that
 * lacks them. setLoading hands a single callback from the old flag to the new one, so the progress
 * bar follows only the latest flag.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** The views of the transfer cheque ChequeFragment3 shows (layout sub_cheque_p2p). The loading flag shows [progressBar] while it holds true. */
class ChequeBinding2 private constructor(
    private val rootView: View,
    val parentCheque: View,
    val scrollViewCheque: ScrollView,
    val imageViewLogoText: ImageView,
    val imageViewDone: ImageView,
    val text0: TextView,
    val textViewAmount: TextView,
    val imageViewChequeType: ImageView,
    val textViewChequeType: TextView,
    val textSenderNameTitle: TextView,
    val textViewSenderName: TextView,
    val text1: TextView,
    val textViewCardNumber: TextView,
    val text2: TextView,
    val textViewReceiver: TextView,
    val textReceiverCardTitle: TextView,
    val textViewReceiverCard: TextView,
    val text3: TextView,
    val textViewSum: TextView,
    val textUsdAmountTitle: TextView,
    val textViewUsdAmount: TextView,
    val layoutChequeExtra: LinearLayout,
    val textViewCommission: TextView,
    val textTotalTitle: TextView,
    val textViewTotal: TextView,
    val textViewDate: TextView,
    val textStockTitle: TextView,
    val layoutStock: LinearLayout,
    val textViewStockLeft: TextView,
    val textViewStockLimit: TextView,
    val layoutChequeQR: LinearLayout,
    val progressBar: ProgressBar,
    val btnChequeDetails: Button,
    val shareButton: Button,
    val btnSaveTemplate: Button,
    val btnChequeRepeat: Button,
    val btnChequeAction: Button,
    val rvBtnContinue: Button,
) : ViewBinding {
    /**
     * Returns the view passed to bind.
     */
    override fun getRoot(): View = rootView

    /** The details button downloads the transfer's cheque (ClickDispatcher6 case 11). */
    val downloadButton: Button get() = btnChequeDetails

    /** The share button, under the name the payment cheque (ChequeReceiptFragment) reads it by. */
    val btnChequeShare: Button get() = shareButton

    /**
     * Returns the sender title label, not the name value, which is textViewSenderName.
     */
    val textSenderName: TextView get() = textSenderNameTitle

    // The payment cheque's own views: its layout sub_cheque_receipt holds sub_cheque_p2p and these.
    val textRecipient: TextView get() = rootView.requireViewById(R.id.textRecipient)
    /**
     * Like the getters on either side, this does a fresh requireViewById on each read. With only
     * sub_cheque_p2p inflated these ids are absent and the read throws.
     */
    val textViewRecipient: TextView get() = rootView.requireViewById(R.id.textViewRecipient)
    val textAccount: TextView get() = rootView.requireViewById(R.id.textAccount)
    val textViewAccount: TextView get() = rootView.requireViewById(R.id.textViewAccount)
    val btnChequeHome: Button get() = rootView.requireViewById(R.id.btnChequeHome)
    val btnChequeClose: Button get() = rootView.requireViewById(R.id.btnChequeClose)

    /**
     * The flag that is currently observed, kept so the next setLoading call can detach the
     * callback from it.
     */
    private var loading: ObservableBoolean? = null

    /**
     * Shared across flags so it can be removed by identity. The cast holds because setLoading
     * registers it only on ObservableBoolean.
     */
    private val loadingCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            progressBar.visibility = if ((sender as ObservableBoolean).get()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Detaches from the old flag first, so a replaced flag no longer drives the progress bar.
     * Passing null only detaches and hides the bar.
     */
    fun setLoading(value: ObservableBoolean?) {
        loading?.removeOnPropertyChangedCallback(loadingCallback)
        loading = value
        value?.addOnPropertyChangedCallback(loadingCallback)
        // Syncs immediately, because the callback fires only on later changes. A flag that is
        // already true shows the bar at once.
        progressBar.visibility = if (value?.get() == true) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Inflates sub_cheque_p2p against the optional parent for layout params, then binds it.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ChequeBinding2 =
            bind(inflater.inflate(R.layout.sub_cheque_p2p, parent, attach))

        /**
         * Unlike ChequeBinding, parentCheque is looked up by its own id rather than being the
         * root. The btnChequeShare id fills the shareButton parameter.
         */
        fun bind(view: View): ChequeBinding2 = ChequeBinding2(
            view,
            view.requireViewById(R.id.parentCheque),
            view.requireViewById(R.id.scrollViewCheque),
            view.requireViewById(R.id.imageViewLogoText),
            view.requireViewById(R.id.imageViewDone),
            view.requireViewById(R.id.text0),
            view.requireViewById(R.id.textViewAmount),
            view.requireViewById(R.id.imageViewChequeType),
            view.requireViewById(R.id.textViewChequeType),
            view.requireViewById(R.id.textSenderNameTitle),
            view.requireViewById(R.id.textViewSenderName),
            view.requireViewById(R.id.text1),
            view.requireViewById(R.id.textViewCardNumber),
            view.requireViewById(R.id.text2),
            view.requireViewById(R.id.textViewReceiver),
            view.requireViewById(R.id.textReceiverCardTitle),
            view.requireViewById(R.id.textViewReceiverCard),
            view.requireViewById(R.id.text3),
            view.requireViewById(R.id.textViewSum),
            view.requireViewById(R.id.textUsdAmountTitle),
            view.requireViewById(R.id.textViewUsdAmount),
            view.requireViewById(R.id.layoutChequeExtra),
            view.requireViewById(R.id.textViewCommission),
            view.requireViewById(R.id.textTotalTitle),
            view.requireViewById(R.id.textViewTotal),
            view.requireViewById(R.id.textViewDate),
            view.requireViewById(R.id.textStockTitle),
            view.requireViewById(R.id.layoutStock),
            view.requireViewById(R.id.textViewStockLeft),
            view.requireViewById(R.id.textViewStockLimit),
            view.requireViewById(R.id.layoutChequeQR),
            view.requireViewById(R.id.progressBar),
            view.requireViewById(R.id.btnChequeDetails),
            view.requireViewById(R.id.btnChequeShare),
            view.requireViewById(R.id.btnSaveTemplate),
            view.requireViewById(R.id.btnChequeRepeat),
            view.requireViewById(R.id.btnChequeAction),
            view.requireViewById(R.id.rvBtnContinue),
        )
    }
}
