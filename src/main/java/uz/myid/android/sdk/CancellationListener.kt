package uz.myid.android.sdk

class CancellationListener(
    val future: ValueSink<Result2<Any>>,
    val cancellable: Call2<Any>
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        // Cancels the call only when the future was cancelled and the call is still live; the
        // throwable is ignored.
        if (future.isCancelled && !cancellable.isCanceled()) {
            cancellable.cancel()
        }
    }
}
