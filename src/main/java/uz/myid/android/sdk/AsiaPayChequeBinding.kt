/*
 * Holds typed references to the views of the AsiaPay transfer receipt, looked up once, so screens
 * need not search the view tree again. The constructor is private, so bind is the only way to
 * build one. Each title/value pair of TextViews makes one line of the receipt: write-off amount,
 * rate on the day of transfer, receiving card, write-off card, country of issue, bank name and
 * transfer number.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** The views of the AsiaPay transfer receipt (layout asiapay_transactions_cheque). */
class AsiaPayChequeBinding private constructor(
    private val rootView: View,
    val parentCheque: View,
    val scrollViewCheque: FrameLayout,
    val contentView: View,
    val imageViewLogoText: ImageView,
    val imageViewDone: ImageView,
    val statusTextView: TextView,
    val textViewAmount: TextView,
    val asiaPayAmountInputWriteOffAmountTitle: TextView,
    val asiaPayAmountInputWriteOffAmount: TextView,
    val asiaPayChequeRateOnTheDayOfTransferTitle: TextView,
    val asiaPayChequeRateOnTheDayOfTransfer: TextView,
    val asiaPayChequeReceiptCardTitle: TextView,
    val asiaPayChequeReceiptCard: TextView,
    val asiaPayChequeWriteOffCardTitle: TextView,
    val asiaPayChequeWriteOffCard: TextView,
    val asiaPayChequeCountryOfIssueTitle: TextView,
    val asiaPayChequeCountryOfIssue: TextView,
    val asiaPayChequeBankNameTitle: TextView,
    val asiaPayChequeBankName: TextView,
    val asiaPayChequeTransferNumberTitle: TextView,
    val asiaPayChequeTransferNumber: TextView,
    val progressView: View,
    val actionsView: View,
    val btnChequeShare: Button,
    val btnChequeDownload: Button,
    val rvBtnContinue: Button,
) : ViewBinding {
    /**
     * Returns the view that bind was given, the layout's root, as ViewBinding requires.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each view is found by id with requireViewById, which throws IllegalArgumentException
         * when the id is missing. A layout that lacks an id therefore fails here, not later with a
         * null. The arguments are positional and follow the constructor's order. Swapping two of
         * the same type would compile and silently exchange the views. The root itself is passed
         * as is, without a lookup.
         */
        fun bind(view: View): AsiaPayChequeBinding = AsiaPayChequeBinding(
            view,
            view.requireViewById<View>(R.id.parent_cheque),
            view.requireViewById<FrameLayout>(R.id.scroll_view_cheque),
            view.requireViewById<View>(R.id.content_view),
            view.requireViewById<ImageView>(R.id.imageViewLogoText),
            view.requireViewById<ImageView>(R.id.imageViewDone),
            view.requireViewById<TextView>(R.id.status_text_view),
            view.requireViewById<TextView>(R.id.text_view_amount),
            view.requireViewById<TextView>(R.id.asia_pay_amount_input_write_off_amount_title),
            view.requireViewById<TextView>(R.id.asia_pay_amount_input_write_off_amount),
            view.requireViewById<TextView>(R.id.asia_pay_cheque_rate_on_the_day_of_transfer_title),
            view.requireViewById<TextView>(R.id.asia_pay_cheque_rate_on_the_day_of_transfer),
            view.requireViewById<TextView>(R.id.asia_pay_cheque_receipt_card_title),
            view.requireViewById<TextView>(R.id.asia_pay_cheque_receipt_card),
            view.requireViewById<TextView>(R.id.asia_pay_cheque_write_off_card_title),
            view.requireViewById<TextView>(R.id.asia_pay_cheque_write_off_card),
            view.requireViewById<TextView>(R.id.asia_pay_cheque_country_of_issue_title),
            view.requireViewById<TextView>(R.id.asia_pay_cheque_country_of_issue),
            view.requireViewById<TextView>(R.id.asia_pay_cheque_bank_name_title),
            view.requireViewById<TextView>(R.id.asia_pay_cheque_bank_name),
            view.requireViewById<TextView>(R.id.asia_pay_cheque_transfer_number_title),
            view.requireViewById<TextView>(R.id.asia_pay_cheque_transfer_number),
            view.requireViewById<View>(R.id.progress_view),
            view.requireViewById<View>(R.id.actions_view),
            view.requireViewById<Button>(R.id.btn_cheque_share),
            view.requireViewById<Button>(R.id.btn_cheque_download),
            view.requireViewById<Button>(R.id.rv_btn_continue),
        )
    }
}
