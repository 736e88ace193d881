/*
 * Contract for an object tied to a PriorityHeap: it holds a mutable index and handles
 * HeapVisitable events.
 */
package uz.myid.android.sdk

interface IndexedNode {

    val node: PriorityHeap<*>

    var index: Int

    fun handleEvent(event: Visitable.HeapVisitable)
}
