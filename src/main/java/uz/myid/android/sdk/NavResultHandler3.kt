/*
 * Launches IntentResult inputs through the installment transfer fragment's activity launcher, and
 * other results are ignored.
 */
package uz.myid.android.sdk

class NavResultHandler3(
    private val owner: InstallmentTransferFragment
) : (NavResult) -> Unit {

    override fun invoke(navResult: NavResult) {
        if (navResult is IntentResult) {
            owner.activityLauncher.launch(navResult.input)
        }
    }
}
