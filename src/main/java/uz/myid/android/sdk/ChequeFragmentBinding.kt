/*
 * Holds the views of the cheque_fragment layout, so the cheque dialog reaches its texts and
 * buttons without looking them up itself. inflate builds the layout and hands the result to bind,
 * which finds every view once and fills the constructor.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of cheque_fragment (the payment cheque dialog, PayChequeDialogFragment): the cheque to capture, its texts and buttons. */
class ChequeFragmentBinding(
    private val rootView: FrameLayout,
    val parentCheque: View,
    val scrollViewCheque: FrameLayout,
    val imageViewLogoText: ImageView,
    val imageViewDone: ImageView,
    val text0: TextView,
    val textViewAmount: TextView,
    val textViewDate: TextView,
    val textViewExtId: TextView,
    val buttonClose: ImageView,
    val buttonShare: Button,
    val buttonSave: Button,
    val rvBtnContinue: Button,
) : ViewBinding {
    /**
     * Returns the root as a FrameLayout rather than ViewBinding's plain View.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * With attach true, LayoutInflater returns parent instead of the new layout, so bind then
         * searches parent for the ids.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ChequeFragmentBinding =
            bind(inflater.inflate(R.layout.cheque_fragment, parent, attach))

        /**
         * Throws ClassCastException unless the view is a FrameLayout, and NullPointerException
         * (from !!) when any id is missing. The arguments follow the constructor's order.
         */
        fun bind(view: View): ChequeFragmentBinding = ChequeFragmentBinding(
            view as FrameLayout,
            view.findViewById(R.id.parentCheque)!!,
            view.findViewById(R.id.scrollViewCheque)!!,
            view.findViewById(R.id.imageViewLogoText)!!,
            view.findViewById(R.id.imageViewDone)!!,
            view.findViewById(R.id.text0)!!,
            view.findViewById(R.id.textViewAmount)!!,
            view.findViewById(R.id.textViewDate)!!,
            view.findViewById(R.id.textViewExtId)!!,
            view.findViewById(R.id.buttonClose)!!,
            view.findViewById(R.id.buttonShare)!!,
            view.findViewById(R.id.buttonSave)!!,
            view.findViewById(R.id.rvBtnContinue)!!,
        )
    }
}
