package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

/**
 * Fold operations over coroutine context elements; [kind] selects the operation.
 */
class ContextReducer(private val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // True once any element is a TrackedContextElement
        0 -> {
            val acc = p1 as Boolean
            val context = p2 as CoroutineContext.Element
            acc || context is TrackedContextElement
        }
        // Kind 1 compares the two arguments for equality.
        1 -> p1 == p2
        // Counts ContinuationHandle elements; a count of 0 yields the element itself
        else -> {
            val context = p2 as CoroutineContext.Element
            // With no Int accumulator the count starts from 1; an accumulator of 0 returns the
            // element instead of a number.
            if (context is ContinuationHandle) (p1 as? Int ?: 1)
                .let { if (it == 0) context else it + 1 }
            else p1
        }
    }

}
