/*
 * Typed sink over AbstractChannel: a failure closes it with that error, and await casts the value
 * to T.
 */
package uz.myid.android.sdk

internal class SafeChannel<T>(active: Boolean) :
    AbstractChannel(active),
    ValueSink<T> {

    override fun onFailure(error: Throwable): Boolean = closeWith(ClosedCause(false, error))

    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T = awaitValue() as T
}
