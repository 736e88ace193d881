package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

/**
 * A set of hook functions that belong to one object.
 */
internal interface StateMachineHooks {

    /**
     * @return The object these hooks belong to.
     */
    fun createInitialState(): Any

    /**
     * @return The hook that maps its three inputs to a result.
     */
    fun createTransform(): TriFunction<Any, Any?, Any?, Any?>

    /**
     * @return The factory of a handler that receives a [Throwable], or null when there is none.
     */
    fun createErrorHandler(): TriFunction<HookInstance<*>, Any?, Any?, TriFunction<Throwable, Any?, CoroutineContext, Unit>>?

    /**
     * @return The hook that is called with a [HookInstance].
     */
    fun createSink(): TriFunction<Any, HookInstance<*>, Any?, Unit>
}
