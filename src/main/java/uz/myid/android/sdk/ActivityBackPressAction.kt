/*
 * Sends a back press from the host fragment to its activity's back-pressed dispatcher.
 */
package uz.myid.android.sdk

class ActivityBackPressAction(
    val host: HostFragment
) : () -> Unit {

    override fun invoke() {
        host.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
