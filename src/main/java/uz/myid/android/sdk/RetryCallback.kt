/*
 * Callback that asks the profile fragment's view model to retry.
 */
package uz.myid.android.sdk

internal class RetryCallback(private val owner: ProfileFragment) : Function0<Unit> {
    override fun invoke() {
        owner.viewModel.retry()
    }
}
