/*
 * Refreshes the wrapped target each time an error is reported; the error itself is ignored.
 */
package uz.myid.android.sdk

class ErrorCallbackHandler(val callback: Refreshable3) :
    (Throwable) -> Unit {

    /**
     * Handles error callback.
     */
    override fun invoke(callbackResult: Throwable) {
        callback.refresh()
    }
}
