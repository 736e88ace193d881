/*
 * Declares a callback tied to a coroutine context that can be resumed with a value or a result.
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

interface ContinuationCallback<in R> {
    val context: CoroutineContext

    fun tryResume(owner: Any, value: Any?): Boolean

    fun resumeWith(result: Any?)
}
