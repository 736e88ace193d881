package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

/**
 * Holds values and producers per argument; index tracks progress through them.
 */
internal class CoroutineArgs(
    val context: CoroutineContext,
    argCount: Int
) {
    var index: Int = 0
    val values: Array<Any?> = arrayOfNulls(argCount)
    val producers: Array<ContinuationHandle<Any?>?> = arrayOfNulls(argCount)
}
