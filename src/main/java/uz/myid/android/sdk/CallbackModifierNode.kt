/*
 * Forwards each showCards call to callback, which must be assigned first; hideLoading does
 * nothing.
 */
package uz.myid.android.sdk

internal class CallbackModifierNode :
    androidx.compose.ui.d.c(),
    CardSelectView {
    lateinit var callback: (ReadyListener) -> Unit

    override fun showCards(xa: ReadyListener) {
        callback(xa)
    }

    override fun hideLoading() {}
}
