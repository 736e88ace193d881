/*
 * Runnable that, when run, forwards a stored show flag to the fragment's view model through
 * setClearVisible.
 */
package uz.myid.android.sdk

internal class DeferredFragmentCallback(
    private val fragment: InputCardFragment,
    private val show: Boolean
) : Runnable {
    override fun run() {
        fragment.viewModel.setClearVisible(show)
    }
}
