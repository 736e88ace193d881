/*
 * Forwards a navigation result's data to the fragment as a Submit intent. Results that are not
 * NavResultData are ignored.
 */
package uz.myid.android.sdk

class IntentForwarder(val viewModel: TransferToRussiaFragment) : Function1<NavResult, Unit> {
    override fun invoke(it: NavResult) {
        val result: NavResultData = (it as? NavResultData) ?: return
        viewModel.intentRelay.accept(TransferIntent.Submit(result.data))
    }
}
