/*
 * Holds the views of the sub_cheque layout. bind looks up each one once by id, and requireViewById
 * throws at bind time if the layout lacks any of them. inflate inflates the layout and passes the
 * result to bind. parentCheque is the same view as the root. The progress view follows whichever
 * ObservableBoolean is assigned to isLoading: one shared callback moves from the old flag to the
 * new one, so only the latest flag drives it.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** The views of the transfer cheque (layout sub_cheque). [isLoading] is the layout's variable: it shows the progress view while it holds true. */
class ChequeBinding private constructor(
    private val rootView: View,
    val parentCheque: View,
    val scrollViewCheque: FrameLayout,
    val imageViewLogoText: ImageView,
    val imageViewDone: ImageView,
    val text0: TextView,
    val statusTextView: TextView,
    val textViewAmount: TextView,
    val textViewAmountSecondary: TextView,
    val receiptIcon: ImageView,
    val receiptLabel: TextView,
    val senderNameLabel: TextView,
    val senderNameValue: TextView,
    val text1: TextView,
    val textViewCardNumber: TextView,
    val text2: TextView,
    val textViewReceiver: TextView,
    val receiverCardLabel: TextView,
    val receiverCardValue: TextView,
    val text3: TextView,
    val textViewSum: TextView,
    val textViewCrossAmount: TextView,
    val textViewCrossSum: TextView,
    val textViewSumLabel: TextView,
    val textViewSumValue: TextView,
    val textViewDate: TextView,
    val stockLabel: TextView,
    val stockContainer: LinearLayout,
    val currentStockValue: TextView,
    val limitStockValue: TextView,
    val dividerView: View,
    val progressView: ProgressBar,
    val imageViewDownload: ImageView,
    val textViewDownload: TextView,
    val progressbar: ProgressBar,
    val buttonFirst: Button,
    val buttonSecond: Button,
    val buttonThird: Button,
    val rvBtnContinue: Button,
) : ViewBinding {
    /**
     * Returns the view passed to bind, which is the inflated layout when inflate is called with
     * its default attach of false.
     */
    override fun getRoot(): View = rootView

    /**
     * A single instance, so the isLoading setter can remove it from the previous flag by identity.
     * The cast holds because the setter only registers it on ObservableBoolean values.
     */
    private val loadingCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Reads the flag's current value on every change notification, whatever the
            // propertyId.
            progressView.visibility = if ((sender as ObservableBoolean).get()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Assigning null detaches the old flag and hides the progress view.
     */
    var isLoading: ObservableBoolean? = null
        set(value) {
            // The old flag must be detached before the field is replaced. Otherwise a flag that is
            // no longer assigned would keep toggling the progress view.
            field?.removeOnPropertyChangedCallback(loadingCallback)
            field = value
            value?.addOnPropertyChangedCallback(loadingCallback)
            // The callback fires only on later changes, so the view is synced here. A flag that is
            // already true shows the progress view at once, and null or false hides it.
            progressView.visibility = if (value?.get() == true) View.VISIBLE else View.GONE
        }

    companion object {
        /**
         * Inflates sub_cheque against the optional parent for layout params, then looks up all its
         * views through bind.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ChequeBinding =
            bind(inflater.inflate(R.layout.sub_cheque, parent, attach))

        /**
         * Arguments follow the constructor's order. The root is passed twice, as rootView and as
         * parentCheque, and any missing id throws before the binding exists.
         */
        fun bind(view: View): ChequeBinding = ChequeBinding(
            view,
            view,
            view.requireViewById<FrameLayout>(R.id.scroll_view_cheque),
            view.requireViewById<ImageView>(R.id.imageViewLogoText),
            view.requireViewById<ImageView>(R.id.imageViewDone),
            view.requireViewById<TextView>(R.id.text0),
            view.requireViewById<TextView>(R.id.status_text_view),
            view.requireViewById<TextView>(R.id.text_view_amount),
            view.requireViewById<TextView>(R.id.text_view_amount_secondary),
            view.requireViewById<ImageView>(R.id.receipt_icon),
            view.requireViewById<TextView>(R.id.receipt_label),
            view.requireViewById<TextView>(R.id.sender_name_label),
            view.requireViewById<TextView>(R.id.sender_name_value),
            view.requireViewById<TextView>(R.id.text1),
            view.requireViewById<TextView>(R.id.text_view_card_number),
            view.requireViewById<TextView>(R.id.text2),
            view.requireViewById<TextView>(R.id.text_view_receiver),
            view.requireViewById<TextView>(R.id.receiver_card_label),
            view.requireViewById<TextView>(R.id.receiver_card_value),
            view.requireViewById<TextView>(R.id.text3),
            view.requireViewById<TextView>(R.id.text_view_sum),
            view.requireViewById<TextView>(R.id.text_view_cross_amount),
            view.requireViewById<TextView>(R.id.text_view_cross_sum),
            view.requireViewById<TextView>(R.id.text_view_sum_label),
            view.requireViewById<TextView>(R.id.text_view_sum_value),
            view.requireViewById<TextView>(R.id.text_view_date),
            view.requireViewById<TextView>(R.id.stock_label),
            view.requireViewById<LinearLayout>(R.id.stock_container),
            view.requireViewById<TextView>(R.id.current_stock_value),
            view.requireViewById<TextView>(R.id.limit_stock_value),
            view.requireViewById<View>(R.id.divider_view),
            view.requireViewById<ProgressBar>(R.id.progress_view),
            view.requireViewById<ImageView>(R.id.imageViewDownload),
            view.requireViewById<TextView>(R.id.text_view_download),
            view.requireViewById<ProgressBar>(R.id.progressbar),
            view.requireViewById<Button>(R.id.button_first),
            view.requireViewById<Button>(R.id.button_second),
            view.requireViewById<Button>(R.id.button_third),
            view.requireViewById<Button>(R.id.rv_btn_continue),
        )
    }
}
