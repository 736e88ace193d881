/*
 * Callback that sends a HOME_CHANGED fragment result to the host, then navigates it back.
 */
package uz.myid.android.sdk

import androidx.core.os.bundleOf

class HomeChangedResultListener(
    val host: EditHomeFragment,
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        val result = bundleOf(
            "HOME_CHANGED" to true
        )
        sendFragmentResult(result, host, "HOME_CHANGED")
        // Navigating back comes after the result is sent.
        host.navigateBack()
    }
}
