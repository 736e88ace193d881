/*
 * Binds the add-card layout's views and drives four of them from observable flags. Each flag
 * setter stores the flag and, when it is non-null, hands it to follow together with the root view
 * and a lambda that updates one view. The progress bar is private, so callers can reach it only
 * through isBusy.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ObservableBoolean
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of fragment_credit_add_card (AddCreditCardFragment), with the views the screen looks up. The bound flags:
 * isContinueEnabled enables Continue, isCardAlreadyAdded shows the inline error, isExpiryError marks the expiry field,
 * isBusy shows the progress bar.
 */
class FragmentCreditAddCardBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val tvTitle: TextView,
    val tvDescription: TextView,
    val editTextCardNumber: EditText,
    val imgCardType: ImageView,
    val editTextCardExpiry: EditText,
    val tvError: TextView,
    val errorText: TextView,
    val etAmount: CreditAmountInput,
    private val progressBar: View,
    val rvBtnContinue: Button,
    val btnAdd: Button,
    val btnCancel: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * The field is stored before observing, so the getter returns whatever was set. A null flag is
     * kept but never passed to follow.
     */
    var isContinueEnabled: ObservableBoolean? = null
        set(flag) { field = flag; observe(flag) { rvBtnContinue.isEnabled = it } }
    /**
     * Sets isActivated rather than error text, so the mark comes from the field's activated state:
     * true activates it and false clears it.
     */
    var isExpiryError: ObservableBoolean? = null
        set(flag) { field = flag; observe(flag) { editTextCardExpiry.isActivated = it } }
    /**
     * true shows errorText and false uses GONE, so the hidden error takes no space in the layout.
     */
    var isCardAlreadyAdded: ObservableBoolean? = null
        set(flag) { field = flag; observe(flag) { errorText.visibility = if (it) View.VISIBLE else View.GONE } }
    var isBusy: ObservableBoolean? = null
        set(flag) { field = flag; observe(flag) { progressBar.visibility = if (it) View.VISIBLE else View.GONE } }

    /**
     * Returns early on null, so follow only ever receives a non-null flag, always paired with the
     * root view.
     */
    private fun observe(flag: ObservableBoolean?, apply: (Boolean) -> Unit) {
        follow(flag ?: return, rootView, apply)
    }

    companion object {
        /**
         * Looks every view up from the root in constructor order; a missing id throws
         * NullPointerException.
         */
        fun bind(view: View): FragmentCreditAddCardBinding = FragmentCreditAddCardBinding(
            view,
            view.findViewById<Toolbar>(R.id.toolbar)!!,
            view.findViewById<TextView>(R.id.tvTitle)!!,
            view.findViewById<TextView>(R.id.tvDescription)!!,
            view.findViewById<EditText>(R.id.editTextCardNumber)!!,
            view.findViewById<ImageView>(R.id.imgCardType)!!,
            view.findViewById<EditText>(R.id.editTextCardExpiry)!!,
            view.findViewById<TextView>(R.id.tvError)!!,
            view.findViewById<TextView>(R.id.errorText)!!,
            view.findViewById<CreditAmountInput>(R.id.etAmount)!!,
            view.findViewById<View>(R.id.progressBar)!!,
            view.findViewById<Button>(R.id.rvBtnContinue)!!,
            view.findViewById<Button>(R.id.btnAdd)!!,
            view.findViewById<Button>(R.id.btnCancel)!!,
        )
    }
}
