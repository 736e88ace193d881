/*
 * Binds the cheque layout's views by id into fields and keeps the p2p block's visibility tied to
 * the [visible] observable. inflate inflates the layout and hands it to bind, which looks up every
 * view. Setting visible moves one shared callback from the old observable to the new one and
 * applies the new value at once. Later changes of that value reach the block through the callback.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import uz.anormobile.retail.R

/**
 * The views of the card-history cheque (layout sub_cheque_monitoring). [visible] is the layout's
 * one variable: it shows the sender/receiver card block while it holds true.
 */
class ScreenBinding private constructor(
    val root: View,
    val bcParent: View,
    val scrollViewCheque: FrameLayout,
    val amountText: TextView,
    val receiptIcon: ImageView,
    val receiptTitle: TextView,
    val p2pBlock: View,
    val senderLogo: ImageView,
    val senderNameText: TextView,
    val senderCardText: TextView,
    val receiverLogo: ImageView,
    val receiverNameText: TextView,
    val receiverCardText: TextView,
    val itemsContainer: LinearLayout,
    val shareButton: Button,
    val saveButton: Button,
    val layoutChequeQR: View,
    val rvBtnContinue: Button,
) {
    /**
     * One callback object is reused across observables; the cast holds because the setter
     * registers it only on ObservableBoolean values.
     */
    private val visibilityCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            p2pBlock.visibility = if ((sender as ObservableBoolean).get()) View.VISIBLE else View.GONE
        }
    }

    var visible: ObservableBoolean? = null
        set(value) {
            // Detaching first stops a replaced observable from still toggling the block after a
            // new one is set.
            field?.removeOnPropertyChangedCallback(visibilityCallback)
            field = value
            value?.addOnPropertyChangedCallback(visibilityCallback)
            // Callbacks fire only on later changes, so the current value is applied here:
            // ObservableBoolean(false) gives GONE, while null or a true value gives VISIBLE.
            p2pBlock.visibility = if (value == null || value.get()) View.VISIBLE else View.GONE
        }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ScreenBinding =
            bind(inflater.inflate(R.layout.sub_cheque_monitoring, parent, attach))

        /**
         * requireViewById throws IllegalArgumentException if any of these ids is missing from the
         * view's tree, so a partial layout fails here rather than at first use.
         */
        fun bind(view: View): ScreenBinding = ScreenBinding(
            view,
            view.requireViewById<View>(R.id.bc_parent),
            view.requireViewById<FrameLayout>(R.id.scroll_view_cheque),
            view.requireViewById<TextView>(R.id.amount_text),
            view.requireViewById<ImageView>(R.id.receipt_icon),
            view.requireViewById<TextView>(R.id.receipt_title),
            view.requireViewById<View>(R.id.p2p_block),
            view.requireViewById<ImageView>(R.id.sender_logo),
            view.requireViewById<TextView>(R.id.sender_name_text),
            view.requireViewById<TextView>(R.id.sender_card_text),
            view.requireViewById<ImageView>(R.id.receiver_logo),
            view.requireViewById<TextView>(R.id.receiver_name_text),
            view.requireViewById<TextView>(R.id.receiver_card_text),
            view.requireViewById<LinearLayout>(R.id.items_container),
            view.requireViewById<Button>(R.id.share_button),
            view.requireViewById<Button>(R.id.save_button),
            view.requireViewById<View>(R.id.layout_cheque_qr),
            view.requireViewById<Button>(R.id.rv_btn_continue),
        )
    }
}
