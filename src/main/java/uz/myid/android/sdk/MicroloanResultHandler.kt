/*
 * Forwards every microloan result action to the home view model, ignoring the action's contents.
 */
package uz.myid.android.sdk

import uz.gallenex.app.navigator.microloan.MicroloanResultAction

class MicroloanResultHandler(private val target: HomeFragment) : (MicroloanResultAction) -> Unit {
    override fun invoke(p1: MicroloanResultAction) {
        target.mainViewModel.onMicroloanResult()
    }
}
