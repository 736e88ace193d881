/*
 * createFlow wraps a suspend block in a coroutine built against one LaunchedResult, then stores
 * that coroutine on the result and returns it.
 */
package uz.myid.android.sdk

open class CoroutineBuilders() {

    constructor(i: Int) : this()

    companion object {
        @JvmStatic
        fun <T> createFlow(block: suspend FlowCollector<T>.() -> Unit): LaunchedResult<T> {
            val result = LaunchedResult<T>(0)
            val coroutine = CoroutineUtils.createCoroutineUnintercepted(block, result, result)
            result.continuation = coroutine
            return result
        }
    }
}
