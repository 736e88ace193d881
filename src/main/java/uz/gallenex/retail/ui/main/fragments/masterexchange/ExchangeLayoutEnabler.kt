/*
 * Enables or disables a LinearLayout from each ConversionState, writing isEnabled only on the
 * first bind or when the computed flag changes.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import android.widget.LinearLayout
import uz.myid.android.sdk.ConversionState
import uz.myid.android.sdk.TypedModelBinder

class ExchangeLayoutEnabler(private val layout: LinearLayout) : TypedModelBinder<Any> {

    var lastEnabledState: Boolean? = null

    override fun bind(model: Any) {
        val xk = model as ConversionState
        // For example, sender, receiver and foreign all set with ratesUSDUZS holding one entry
        // gives true, while two or more entries give false.
        val z = xk.sender != null && xk.receiver != null && xk.foreign != null && xk.ratesUSDUZS.size <= 1
        val previous = lastEnabledState
        lastEnabledState = z
        if (previous == null || z != previous) {
            layout.isEnabled = z
        }
    }
}
