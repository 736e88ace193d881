/*
 * Calls a(null) on the fragment's launcher when the navigation result is a LauncherNavResult and
 * ignores any other result.
 */
package uz.myid.android.sdk

class NavResultHandler2(
    val fragment: TransferToRussiaFragment,
) : (NavResult) -> Unit {

    override fun invoke(navResult: NavResult) {
        if (navResult is LauncherNavResult) {
            fragment.launcher.a(null)
        }
    }
}
