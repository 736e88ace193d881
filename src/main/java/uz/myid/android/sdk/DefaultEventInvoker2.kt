/*
 * Invokes the callback with CardScreenAction.SelectMyCards each time it is called.
 */
package uz.myid.android.sdk

internal class DefaultEventInvoker2(
    private val callback: (CardScreenAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback(CardScreenAction.SelectMyCards)
    }
}
