/*
 * Merges coroutine contexts with special handling for ContextPreservingElement entries, and finds
 * the thread-context holder used on undispatched resumption. Within mergeContexts, folded and
 * foldAdd each handle one element at a time and share a Ref holding the added elements not yet
 * consumed. newCoroutineContextFor calls mergeContexts with forNewCoroutine set and then supplies
 * a default dispatcher.
 */
package uz.myid.android.sdk

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

object CoroutineContextUtils {
    fun mergeContexts(
        context: CoroutineContext,
        addedContext: CoroutineContext,
        forNewCoroutine: Boolean
    ): CoroutineContext {
        val isContextPreserving = isPreserving(context)
        val isAddedPreserving = isPreserving(addedContext)
        // Fast path: when neither side has a preserving element, plain + applies, and added
        // elements replace base elements with the same key.
        return if (isContextPreserving || isAddedPreserving) {
            // Holds what is left of the added context after matching elements were merged in
            val preservingContext = Ref<CoroutineContext>()
            preservingContext.value = addedContext
            // Walks the base context; each preserving element that finds a partner with the same
            // key in the added context is merged with it, and that partner is dropped from the
            // Ref.
            val folded: CoroutineContext = context.fold<CoroutineContext>(EmptyCoroutineContext) { acc, element ->
                folded(
                    acc,
                    element,
                    preservingContext,
                    forNewCoroutine
                )
            }
            // Added preserving elements that found no partner are replaced by their copies; if the
            // added side has none, its leftover is used as is.
            if (isAddedPreserving) {
                preservingContext.value = (preservingContext.value as CoroutineContext).fold<CoroutineContext>(
                    EmptyCoroutineContext,
                    ::foldAdd
                )
            }
            // The leftover added elements come last, so on a key clash they win over the folded
            // base.
            folded + preservingContext.value as CoroutineContext
        } else {
            context + addedContext
        }
    }

    private fun folded(
        result: CoroutineContext,
        element: CoroutineContext.Element,
        preservingContext: Ref<CoroutineContext>,
        forNewCoroutine: Boolean
    ): CoroutineContext {
        return if (element is ContextPreservingElement) {
            val existing = preservingContext.value?.get(element.key)
            if (existing == null) {
                // A new coroutine takes a copy that keeps the parent's instance separate; otherwise
                // the element itself is kept.
                val preservingNull = if (forNewCoroutine) element.copy() else element
                result + preservingNull
            } else {
                preservingContext.value = preservingContext.value?.minusKey(element.key)
                result + element.merge(existing)
            }
        } else {
            result + element
        }
    }

    private fun foldAdd(
        acc: CoroutineContext,
        element: CoroutineContext.Element
    ): CoroutineContext {
        return acc + if (element is ContextPreservingElement) element.copy() else element
    }

    fun isPreserving(context: CoroutineContext) =
        context.fold(false) { acc, element -> acc || element is ContextPreservingElement }

    fun newCoroutineContextFor(
        scope: CoroutineScope,
        context: CoroutineContext
    ): CoroutineContext {
        val combined = mergeContexts(scope.coroutineContext, context, true)
        // Adds DispatcherDefaults.Default only when the merged context has no
        // ContinuationInterceptor; a context that is the default itself is returned unchanged.
        val dispatcher = if (combined !== DispatcherDefaults.Default && combined[ContinuationInterceptor] == null) combined + DispatcherDefaults.Default else combined
        return dispatcher
    }

    fun updateUndispatchedContext(
        continuation: Continuation<*>,
        context: CoroutineContext,
        lastResult: Any?,
    ): ThreadContextHolder<*>? {
        // Does nothing and returns null unless the continuation exposes caller frames and the
        // context carries a ThreadContextElement.
        if (continuation !is CallerFrame) return null
        val contextHasElements = context[ThreadContextElement] != null
        if (!contextHasElements) return null

        var current: CallerFrame = continuation
        var holder: ThreadContextHolder<*>? = null
        // Climbs caller frames until a ContinuationMarker or the end of the chain stops it, or the
        // first ThreadContextHolder above the start is found; the starting frame is never taken as
        // the holder.
        while (true) {
            if (current is ContinuationMarker)
                break
            current = current.callerFrame
                ?: break
            if (current is ThreadContextHolder<*>) {
                holder = current
                break
            }
        }
        holder?.updateThreadContext(context, lastResult)
        return holder
    }
}
