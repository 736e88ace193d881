/*
 * One two-argument function class in which caseId selects one of three bodies, each casting
 * captured and both arguments to its own types. Case 0 copies a header into a request builder,
 * case 1 adds a header's values to a map, and any other id checks one coroutine context element
 * against a collector's context while folding an Int count. Cases 0 and 1 return Unit, and the
 * fold case returns the next count.
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

class MultiCaseFunction2(val captured: Any, val caseId: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            0 -> {
                val requestBuilder = captured as OutgoingRequest.Builder
                val name = p1 as String
                val value = p2 as String
                // Content-Length is never copied; all other headers are added.
                if (name != "Content-Length") {
                    requestBuilder.addHeader(name, value)
                }
                return Unit
            }
            1 -> {
                val headers = captured as HeaderMap
                val name = p1 as String
                val values = p2 as List<String>
                headers.addAll(name, values)
                return Unit
            }

            else -> {
                val registry = captured as CheckedCollector
                var count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val parent = registry.collectContext.get(key)
                if (key === JobElement.Key) {
                    val expectedJob = parent as JobElement?
                    var job = element as JobElement?
                    // Walk up through scoped coroutines until the expected job or a non-scoped job is reached
                    while (job != null && job !== expectedJob && job is ScopedCoroutine) {
                        val handle = JobImpl.parentHandleUpdater.get(job) as ParentHandle?
                        job = handle?.parent
                    }
                    // Passes if the walk reaches expectedJob; otherwise it throws
                    // IllegalStateException.
                    check(job === expectedJob) {
                        "Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of $job, expected child of $expectedJob.\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }
                    // A Job is counted only when the collect context has one; null matching null
                    // leaves the count unchanged.
                    return if (expectedJob != null) count + 1 else count
                } else {
                    // On any mismatch the count drops to Int.MIN_VALUE, which stays hugely
                    // negative even after a few later +1 steps.
                    count = if (element !== parent) Int.MIN_VALUE else count + 1
                    return count
                }
            }
        }
    }

}
