/*
 * Runs an HTTP request on an engine only while the engine's coroutine Job is active.
 */
package uz.myid.android.sdk

class ExecuteWithinCallContextContinuation(
    val engine: HttpClientEngine,
    val request: HttpRequestData,
) {

    suspend fun invokeSuspend(): Any? {
            val callContext = engine.coroutineContext[Job.Key]

            // A missing Job also counts as inactive and throws EngineClosedException.
            if (callContext?.isActive != true) throw EngineClosedException()

            return engine.execute(request)
        }
}
