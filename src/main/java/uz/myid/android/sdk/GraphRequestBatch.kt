/*
 * Holds an ordered list of GraphRequest objects behind a private ArrayList and exposes it as a
 * mutable list by delegating each lookup and mutator to that list. Every instance takes a batch id
 * from a counter shared by all batches.
 */
package uz.myid.android.sdk

import android.os.Handler
import com.facebook.GraphRequest
import java.util.AbstractList
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

class GraphRequestBatch : AbstractList<GraphRequest> {
    // Private member variables
    private val requests: ArrayList<GraphRequest>
    private var callbackHandler: Handler? = null
    /**
     * incrementAndGet makes the first batch "1" and the next "2", and keeps ids distinct when
     * batches are constructed concurrently.
     */
    private val batchId = Integer.valueOf(batchCounter.incrementAndGet()).toString()
    private val callbacks = ArrayList<Callback>()

    constructor(requests: Collection<GraphRequest>) {
        // Copies the collection, so later changes to the caller's collection do not affect this
        // batch.
        this.requests = ArrayList(requests)
    }

    constructor(vararg requests: GraphRequest) {
        this.requests = ArrayList(ArrayUtils.asList(requests))
    }

    override val size: Int
        get() = requests.size

    // Implement a strongly typed MutableList by delegation.

    override fun add(element: GraphRequest): Boolean {
        return requests.add(element)
    }

    override fun clear() {
        requests.clear()
    }

    override fun get(index: Int): GraphRequest {
        return requests[index]
    }

    override fun set(
        index: Int,
        element: GraphRequest
    ): GraphRequest {
        return requests.set(index, element)
    }

    override fun add(index: Int, element: GraphRequest) {
        requests.add(index, element)
    }

    override fun removeAt(index: Int): GraphRequest {
        return requests.removeAt(index)
    }

    interface Callback {
        fun onBatchCompleted(batch: GraphRequestBatch)
    }

    /**
     * Extends Callback with a start notification.
     */
    interface StartableCallback : Callback {
        fun onBatchStart()
    }

    companion object {
        private val batchCounter = AtomicInteger()
    }
}
