/*
 * Drains the container's intent channel, launching each initialiser as a child coroutine given the
 * container context, until the channel closes.
 */
package uz.myid.android.sdk

import kotlin.coroutines.EmptyCoroutineContext

internal suspend fun CoroutineScope.initialiseIfNeeded(container: RealContainer<Any?, Any>) {
    // JobWrapper joins only when config context is non-null; config element always joins.
    val scopeContext = (container.config.context
        ?.let { it + JobWrapper(container.scope.coroutineContext[Job]) }
        ?: EmptyCoroutineContext) + container.config.element
    // Each initialiser received from the channel runs in its own child coroutine.
    for (initialiser in container.intentChannel) {
        launch(scopeContext, start = CoroutineStart.DEFAULT) {
            @Suppress("UNCHECKED_CAST")
            (initialiser as suspend (ContainerContext<Any?, Any>) -> Unit).invoke(container.containerContext)
        }
    }
}
