/*
 * Describes a cloneable call that can run synchronously, which may throw IOException, or be
 * enqueued with a callback, and can be cancelled.
 */
package uz.myid.android.sdk

import java.io.IOException
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

interface Call : Cloneable {
    fun request(): Request

    @Throws(IOException::class)
    fun execute(): Response

    fun enqueue(callback: Callback)

    fun cancel()

    fun isCanceled(): Boolean

    fun interface Factory {
        fun newCall(chain: Request): okhttp3.Call
    }
}
