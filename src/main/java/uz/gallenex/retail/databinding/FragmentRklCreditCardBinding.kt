/*
 * Finds the calculator's views once, when bind constructs the binding. The screen then reaches the
 * amount field, slider, limit labels and result lines through fields.
 */
package uz.gallenex.retail.databinding

import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R
import uz.gallenex.legacy.lb.LoadingButton

/**
 * Binding of fragment_rkl_credit_card, the credit card calculator: the amount and its slider with
 * the limits, the calculated payment, rate and period, and continue.
 */
class FragmentRklCreditCardBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * The view type comes from the field being assigned. The !! throws if the id is absent, so
     * construction fails.
     */
    private fun <T : View> find(id: Int): T = rootView.findViewById(id)!!

    /**
     * Field initializers run in order after the constructor sets rootView, so find already has a
     * root here.
     */
    val toolBar: Toolbar = find(R.id.toolBar)
    val editTextAmount: EditText = find(R.id.editTextAmount)
    val seekBarMoney: SeekBar = find(R.id.seekBarMoney)
    val textMinAmount: TextView = find(R.id.textMinAmount)
    val textViewMaxAmount: TextView = find(R.id.textViewMaxAmount)
    val linLayCall: View = find(R.id.linLayCall)
    val tvMonthlyValue: TextView = find(R.id.tvMonthlyValue)
    val tvRateValue: TextView = find(R.id.tvRateValue)
    val tvPeriodValue: TextView = find(R.id.tvPeriodValue)
    val loadingBtnContinue: LoadingButton = find(R.id.loadingBtnContinue)

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentRklCreditCardBinding(view)
    }
}
