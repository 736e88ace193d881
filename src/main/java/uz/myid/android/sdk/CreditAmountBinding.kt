package uz.myid.android.sdk

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of credit_amount, the repay-amount page of a taken credit: back, the title, the
 * whole-sum switch, the amount input, the user's cards and pay.
 */
class CreditAmountBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    private fun <T : View> find(id: Int): T = rootView.findViewById(id)!!

    val backButton: View = find(R.id.backButton)
    val titleText: TextView = find(R.id.titleText)
    val payFullCheck: CheckBox = find(R.id.payFullCheck)
    val amountInput: EditText = find(R.id.amountInput)
    val cardsGroup: RadioGroup = find(R.id.cardsGroup)
    val payButton: View = find(R.id.payButton)

    companion object {
        fun bind(view: View) = CreditAmountBinding(view)
    }
}
