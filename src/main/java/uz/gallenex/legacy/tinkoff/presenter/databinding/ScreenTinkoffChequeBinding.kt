/*
 * Holds the views of the Tinkoff transfer cheque. inflate builds screen_tinkoff_cheque and passes
 * the result to bind, which finds all thirty-four child views by id. It hands them, with the root,
 * to the private constructor in declaration order. Most of the fields are TextViews grouped into
 * LinearLayout rows, plus a few ImageViews and the goHome Button. The btnCheque fields are
 * TextViews, not Buttons, so the code that uses them must treat them as text views. The binding
 * holds nothing beyond these references.
 */
package uz.gallenex.legacy.tinkoff.presenter.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of screen_tinkoff_cheque: the Tinkoff transfer's cheque. */
class ScreenTinkoffChequeBinding private constructor(
    private val rootView: View,
    val imageViewDone: ImageView,
    val imageViewLogoText: ImageView,
    val textStatus: TextView,
    val statusText: TextView,
    val textViewAmount: TextView,
    val receiveAmountText: TextView,
    val row1: LinearLayout,
    val receiverNameText: TextView,
    val participantText: TextView,
    val row2: LinearLayout,
    val identificationText: TextView,
    val senderNameText: TextView,
    val row3: LinearLayout,
    val courseText: TextView,
    val transferAmountText: TextView,
    val row4: LinearLayout,
    val cardNumberText: TextView,
    val commissionText: TextView,
    val row5: LinearLayout,
    val totalAmountText: TextView,
    val row6: LinearLayout,
    val transactionDateText: TextView,
    val moreDetail: LinearLayout,
    val moreDetailText: TextView,
    val moreDetailIcon: ImageView,
    val more: LinearLayout,
    val linearCardOptions: LinearLayout,
    val btnChequeSave: TextView,
    val favoriteIcon: ImageView,
    val btnChequeDownload: TextView,
    val btnChequeShare: TextView,
    val btnChequeRepeat: TextView,
    val layoutChequeQR: LinearLayout,
    val goHome: Button,
) : ViewBinding {
    /**
     * Returns the view bind received, the cheque layout's root when it is inflated with attach
     * false.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * With attach false, parent only lends layout parameters, and the caller adds the returned
         * view itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ScreenTinkoffChequeBinding =
            bind(inflater.inflate(R.layout.screen_tinkoff_cheque, parent, attach))

        /**
         * Unlike the other Tinkoff bindings here, these findViewById calls give no type argument.
         * Each call's type is inferred from the constructor parameter in the same position, so the
         * ids must stay in the constructor's order. Swapping two ids of different view types fails
         * with ClassCastException at bind time. Swapping two of the same type raises no error and
         * crosses the views, so text lands in the wrong row. A missing id throws
         * NullPointerException through !!, so the layout must keep all thirty-four ids.
         */
        @JvmStatic
        fun bind(view: View) = ScreenTinkoffChequeBinding(
            view,
            view.findViewById(R.id.imageViewDone)!!,
            view.findViewById(R.id.imageViewLogoText)!!,
            view.findViewById(R.id.textStatus)!!,
            view.findViewById(R.id.statusText)!!,
            view.findViewById(R.id.textViewAmount)!!,
            view.findViewById(R.id.receiveAmountText)!!,
            view.findViewById(R.id.row1)!!,
            view.findViewById(R.id.receiverNameText)!!,
            view.findViewById(R.id.participantText)!!,
            view.findViewById(R.id.row2)!!,
            view.findViewById(R.id.identificationText)!!,
            view.findViewById(R.id.senderNameText)!!,
            view.findViewById(R.id.row3)!!,
            view.findViewById(R.id.courseText)!!,
            view.findViewById(R.id.transferAmountText)!!,
            view.findViewById(R.id.row4)!!,
            view.findViewById(R.id.cardNumberText)!!,
            view.findViewById(R.id.commissionText)!!,
            view.findViewById(R.id.row5)!!,
            view.findViewById(R.id.totalAmountText)!!,
            view.findViewById(R.id.row6)!!,
            view.findViewById(R.id.transactionDateText)!!,
            view.findViewById(R.id.moreDetail)!!,
            view.findViewById(R.id.moreDetailText)!!,
            view.findViewById(R.id.moreDetailIcon)!!,
            view.findViewById(R.id.more)!!,
            view.findViewById(R.id.linearCardOptions)!!,
            view.findViewById(R.id.btnChequeSave)!!,
            view.findViewById(R.id.favoriteIcon)!!,
            view.findViewById(R.id.btnChequeDownload)!!,
            view.findViewById(R.id.btnChequeShare)!!,
            view.findViewById(R.id.btnChequeRepeat)!!,
            view.findViewById(R.id.layoutChequeQR)!!,
            view.findViewById(R.id.goHome)!!,
        )
    }
}
