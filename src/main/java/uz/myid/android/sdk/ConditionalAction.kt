/*
 * Wraps an action and runs it on invoke only when enabled.
 */
package uz.myid.android.sdk

private class ConditionalAction(
    private val action: () -> Unit,
    private val enabled: Boolean
) : () -> Unit {

    override fun invoke() {
        if (enabled) {
            action()
        }
    }
}
