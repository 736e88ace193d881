/*
 * Calls refresh on the wrapped object when cancelled and ignores the throwable; toString shows the
 * wrapped object.
 */
package uz.myid.android.sdk

internal class DisposeOnCancel(val disposable: Refreshable3) : CancelHandler {

    override fun onCancelled(throwable: Throwable?) {
        disposable.refresh()
    }

    override fun toString(): String = "DisposeOnCancel[$disposable]"
}
