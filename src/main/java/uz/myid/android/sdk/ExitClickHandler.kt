/*
 * Zero-argument callback that sends the Exit navigation event to the fragment's view model.
 */
package uz.myid.android.sdk

internal class ExitClickHandler(private val fragment: MicroloanFragment) : () -> Unit {
    override fun invoke() {
        fragment.getViewModel().accept(NavigationEvent7.Exit)
    }
}
