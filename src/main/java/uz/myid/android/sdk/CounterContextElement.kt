/*
 * Coroutine context element carrying a continuation interceptor and a shared atomic counter; its
 * companion serves as the key, so context[CounterContextElement] finds it.
 */
package uz.myid.android.sdk

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor as d

class CounterContextElement(
    val dispatcher: d
): CoroutineContext.Element {
    val counter = AtomicInteger(0)
    override val key: CoroutineContext.Key<CounterContextElement> get() = CounterContextElement
    companion object Key: CoroutineContext.Key<CounterContextElement>
}
