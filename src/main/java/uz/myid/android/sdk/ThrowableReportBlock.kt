/*
 * When invoked, it logs the given throwable into EventParams; a null cause logs nothing.
 */
package uz.myid.android.sdk

class ThrowableReportBlock(val cause: Throwable?) : (EventParams) -> Unit {
    override fun invoke(p1: EventParams) {
        cause?.let {
            p1.logError(it)
        }
    }
}
