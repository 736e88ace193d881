/*
 * A callable that dismisses the screen first, then reports DialogAction.Dismissed to its action
 * consumer.
 */
package uz.myid.android.sdk

class DismissAction3(val screen: ScreenViewModel) : () -> Unit {
    override fun invoke() =
        with((screen)) {
            dismiss()
            actionConsumer().accept(DialogAction.Dismissed())
        }
}
