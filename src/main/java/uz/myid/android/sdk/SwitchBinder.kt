/*
 * Mirrors the commissionFree flag of a TransferState onto a switch.
 */
package uz.myid.android.sdk

import androidx.appcompat.widget.SwitchCompat
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferState

class SwitchBinder(private val switchView: SwitchCompat) : ModelBinder {
    private var lastValue: Boolean? = null

    override fun bind(model: Any) {
        val key: Boolean = (model as TransferState).commissionFree
        val prevValue = lastValue
        lastValue = key
        // The switch is set on the first bind and afterwards only when the flag changes, so a user
        // toggle stays until the model value itself changes.
        if (prevValue == null || key != prevValue) {
            switchView.isChecked = key
        }
    }
}
