/*
 * Enables the submit button from each ConversionState, writing isEnabled only on the first bind or
 * when the result changes.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import androidx.appcompat.widget.AppCompatButton
import uz.myid.android.sdk.ConversionState
import uz.myid.android.sdk.TypedModelBinder

class SubmitButtonEnabler(private val button: AppCompatButton) : TypedModelBinder<Any> {

    var lastEnabledState: Boolean? = null

    override fun bind(model: Any) {
        val xk = model as ConversionState
        val z = if (xk.sender != null && xk.receiver != null && xk.amount > 0.0 && xk.isEnoughAmount) {
            // r1 is false only when there is neither a rate nor any ratesUSDUZS entry. For
            // example, amount 50.0 with enough balance but a null rate and an empty list keeps the
            // button disabled.
            val r1: Boolean = if (xk.rate == null && xk.ratesUSDUZS.isEmpty()) false else true
            !xk.isLoading && !xk.isCalculation && r1
        } else {
            false
        }
        val previous = lastEnabledState
        lastEnabledState = z
        if (previous == null || z != previous) {
            button.isEnabled = z
        }
    }
}
