/*
 * Holds the views of the requisite payment receipt: the status header, the amount, the sender and
 * recipient details with the MFO row, the totals, the comment and date, and the requisite,
 * download, share, repeat and home buttons. inflate builds the layout and passes it to bind, which
 * looks up each view once. A screen then fills and wires the receipt through these fields.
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
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** The views of the requisite payment receipt (layout payment_by_requisite_cheque). */
class PaymentByRequisiteChequeBinding private constructor(
    private val rootView: View,
    val parentLayout: View,
    val scrollViewCheque: FrameLayout,
    val statusImage: ImageView,
    val statusTitle: TextView,
    val statusSubtitle: TextView,
    val amountText: TextView,
    val senderNameText: TextView,
    val senderAccountText: TextView,
    val recipientNameText: TextView,
    val recipientAccountText: TextView,
    val infoMFO: LinearLayout,
    val recipientMfoText: TextView,
    val totalText: TextView,
    val extraFeeText: TextView,
    val grandTotalText: TextView,
    val commentText: TextView,
    val dateText: TextView,
    val successView: View,
    val btnRequisite: LinearLayout,
    val kvitansiyaIcon: ImageView,
    val requisiteLoading: ProgressBar,
    val btnChequeDownload: Button,
    val btnChequeShare: Button,
    val btnChequeRepeat: Button,
    val rvBtnHome: Button,
) : ViewBinding {
    /**
     * The root is the inflated view itself, the same object stored as parentLayout.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * With the defaults (parent null, attach false), the layout is inflated detached. When
         * attach is true, LayoutInflater.inflate returns the parent instead of the new view, so
         * bind would search from the parent rather than from the receipt's root.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): PaymentByRequisiteChequeBinding =
            bind(inflater.inflate(R.layout.payment_by_requisite_cheque, parent, attach))

        /**
         * The view passed in fills two fields, rootView and parentLayout. Lookups use the platform
         * View.requireViewById, added in API 28, which throws IllegalArgumentException when an id
         * is absent. This differs from the ViewCompat form the by-requisites binding uses.
         */
        fun bind(view: View): PaymentByRequisiteChequeBinding = PaymentByRequisiteChequeBinding(
            view,
            view,
            view.requireViewById<FrameLayout>(R.id.scroll_view_cheque),
            view.requireViewById<ImageView>(R.id.status_image),
            view.requireViewById<TextView>(R.id.status_title),
            view.requireViewById<TextView>(R.id.status_subtitle),
            view.requireViewById<TextView>(R.id.amount_text),
            view.requireViewById<TextView>(R.id.sender_name_text),
            view.requireViewById<TextView>(R.id.sender_account_text),
            view.requireViewById<TextView>(R.id.recipient_name_text),
            view.requireViewById<TextView>(R.id.recipient_account_text),
            view.requireViewById<LinearLayout>(R.id.info_mfo),
            view.requireViewById<TextView>(R.id.recipient_mfo_text),
            view.requireViewById<TextView>(R.id.total_text),
            view.requireViewById<TextView>(R.id.extra_fee_text),
            view.requireViewById<TextView>(R.id.grand_total_text),
            view.requireViewById<TextView>(R.id.comment_text),
            view.requireViewById<TextView>(R.id.date_text),
            view.requireViewById<View>(R.id.success_view),
            view.requireViewById<LinearLayout>(R.id.btn_requisite),
            view.requireViewById<ImageView>(R.id.kvitansiya_icon),
            view.requireViewById<ProgressBar>(R.id.requisite_loading),
            view.requireViewById<Button>(R.id.btn_cheque_download),
            view.requireViewById<Button>(R.id.btn_cheque_share),
            view.requireViewById<Button>(R.id.btn_cheque_repeat),
            view.requireViewById<Button>(R.id.rv_btn_home),
        )
    }
}
