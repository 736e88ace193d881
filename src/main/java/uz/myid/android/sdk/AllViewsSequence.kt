/*
 * Emits a view tree to a flow collector: the root view comes first, and when the root is a group
 * its descendants follow through a single emitAll.
 */
package uz.myid.android.sdk

import android.view.View
import android.view.ViewGroup

private class AllViewsSequence(private val root: View) : suspend (FlowCollector3<View>) -> Unit {

    override suspend fun invoke(collector: FlowCollector3<View>) {
        // A root that is not a ViewGroup yields exactly one item.
        collector.emit(root)
        if (root is ViewGroup) {
            val viewGroup = root as ViewGroup
            val allChildren = DescendantSequence(ViewChildIterator(viewGroup), ViewGroupWrapperMapper)
            collector.emitAll(allChildren)
        }
    }
}
