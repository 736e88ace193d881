/*
 * Launches ProcessImageSuspendLambda on each invoke in the processor's own coroutine scope.
 */
package uz.myid.android.sdk

internal class ScopeLauncher(source: Processor) : Function1<Any?, Unit> {
    /**
     * Construction fails with ClassCastException unless source is a ScopedProcessor.
     */
    @Suppress("UNCHECKED_CAST")
    val scope: ScopedProcessor<Any?> = source as ScopedProcessor<Any?>

    override fun invoke(o: Any?) {
        CoroutineLauncher.launch(
            scope = scope.coroutineScope,
            block = ProcessImageSuspendLambda(scope, o, null)
        )
    }
}
