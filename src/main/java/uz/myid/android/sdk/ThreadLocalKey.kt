/*
 * Keys a coroutine context element by its ThreadLocal, so equal ThreadLocals give equal keys.
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

data class ThreadLocalKey(val threadLocal: ThreadLocal<*>) :
    CoroutineContext.Key<ThreadLocalElement<*>>
