package uz.myid.android.sdk

import android.view.View

/**
 * Focus listener shared by several screens; [type] says whose field it watches. 6: the deposit
 * calculator's amount field, whose focus flag its binding shows.
 */
class ViewFocusChangeListener(private val owner: Any, private val type: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (type) {
            6 -> (owner as DepositCalculatorFragment).isAmountFocused.set(hasFocus)
        }
    }
}
