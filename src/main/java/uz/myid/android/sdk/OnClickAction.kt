/*
 * Adapts an event callback into a no-argument action that always sends ClickEvent.Default.
 */
package uz.myid.android.sdk

class OnClickAction(private val onEvent: (ClickEvent) -> Unit) : () -> Unit {
    override fun invoke() = onEvent(ClickEvent.Default)
}
