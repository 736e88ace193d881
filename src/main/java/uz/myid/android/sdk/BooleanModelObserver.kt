/*
 * Maps each rendered transfer state to a flag that is true when the commission-free amount is
 * above 100000. It writes the flag to the observable only on the first render or when the flag
 * flips.
 */
package uz.myid.android.sdk

import androidx.databinding.ObservableBoolean
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferringState

class BooleanModelObserver(@JvmField val flag: ObservableBoolean) : ModelObserver {
    @JvmField
    var lastValue: Boolean? = null

    override fun render(model: Any) {
        // A model that is not a TransferringState fails the cast with ClassCastException; an
        // amount of 100000 gives false and 100001 gives true.
        val exceedsLimit = (model as TransferringState).commissionFreeAmount.amount > 100000L
        val valueOf: Boolean = exceedsLimit
        val bool = lastValue
        lastValue = valueOf
        // Only push to the observable when the value actually changed
        if (bool == null || valueOf != bool) {
            flag.set(exceedsLimit)
        }
    }
}
