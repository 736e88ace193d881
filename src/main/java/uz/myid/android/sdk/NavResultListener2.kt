/*
 * Handles navigation results for HermesReceiverFragment: intent navigations launch its
 * pickerLauncher, and all other results are ignored.
 */
package uz.myid.android.sdk

internal class NavResultListener2(
    val owner: HermesReceiverFragment
) : (NavResult) -> Unit {
    override fun invoke(navResult: NavResult) {
        when (navResult) {
            is IntentNavigation -> owner.pickerLauncher.launch(navResult.intent)
            else -> Unit
        }
    }
}
