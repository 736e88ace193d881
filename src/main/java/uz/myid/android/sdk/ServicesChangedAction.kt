/*
 * Sets a fragment result under the SERVICES_CHANGED key with a true flag, then navigates the
 * target fragment back. The result is set first, so it is stored before the fragment leaves.
 */
package uz.myid.android.sdk

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class ServicesChangedAction(private val target: AddMobilePaymentFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        target.setFragmentResult(
            "SERVICES_CHANGED", bundleOf(
                Pair("SERVICES_CHANGED", true)
            )
        )
        target.navigateBack()
    }
}
