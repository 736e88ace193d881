/*
 * Forwards each ErrorResult's error to the view model's applySettings as its show argument.
 */
package uz.myid.android.sdk

class ClearPinListener(val host: MyIdSdkViewModel) : (ErrorResult) -> Unit {
    override fun invoke(result: ErrorResult) {
        host.applySettings(show = result.error)
    }
}
