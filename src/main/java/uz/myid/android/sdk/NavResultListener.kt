/*
 * Passes identification request payloads to the pin code fragment's result launcher and ignores
 * every other navigation result.
 */
package uz.myid.android.sdk

class NavResultListener(private val listener: PinCodeFragment) : (NavResult) -> Unit {
    override fun invoke(navResult: NavResult) {
        when(navResult) {
            is IdentificationNavRequest -> listener.resultLauncher.launch(navResult.payload)
        }
    }
}
