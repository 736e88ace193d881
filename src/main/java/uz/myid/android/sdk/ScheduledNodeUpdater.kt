/*
 * Batches notifications about changed locals for modifier nodes and delivers them in one pass
 * after the owner's pending changes. Each node or owner queue is read pairwise by index with its
 * key queue, so an entry and its key must sit at the same position. The pass walks each queued
 * subtree, gathers every node that reads the key into one set, clears all four queues, and then
 * calls notifyLocalsChanged on each gathered node.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import java.util.HashSet

class ScheduledNodeUpdater(val owner: RootBinding) {

    /**
     * Whether an update pass has already been scheduled on [owner].
     */
    var scheduled = false

    /**
     * Nodes to re-check, paired by index with the keys in [nodeKeys].
     */
    val nodes = OpQueue(arrayOfNulls<Modifier.Node>(16))
    /**
     * Keys for nodes; the pass reads it up to nodes.size, so it must hold at least that many
     * entries.
     */
    val nodeKeys = OpQueue(arrayOfNulls<ModifierNodeListener<*>>(16))

    /**
     * Owners whose node chain is re-checked, paired by index with the keys in [invalidationKeys].
     */
    val invalidationNodes = OpQueue(arrayOfNulls<ComposeOwner>(16))
    /**
     * Keys for invalidationNodes, read at the same index as the owner they belong to.
     */
    val invalidationKeys = OpQueue(arrayOfNulls<ModifierNodeListener<*>>(16))

    /**
     * Only the first call registers a callback; later calls before it runs rely on that pending
     * pass to pick up whatever is queued by then.
     */
    fun scheduleUpdate() {
        if (!scheduled) {
            scheduled = true
            owner.runAfterChanges {
                // Reset first, so a scheduleUpdate call made while this pass runs registers a new
                // pass instead of being ignored.
                scheduled = false

                // A set, so that every matching node is notified only once.
                val visitedNodes = HashSet<Modifier.Node>()
                val nodesToRemove = invalidationNodes
                val removeCount = nodesToRemove.size
                val nodesToInvalidate = invalidationKeys

                for (i in 0 until removeCount) {
                    val receivingNode = nodesToRemove.content[i] as ComposeOwner
                    val key = nodesToInvalidate.content[i] as ModifierNodeListener<*>
                    // An owner entry starts at the head of its node chain and is walked only if
                    // that head is attached, because collectMatchingNodes throws on an unattached
                    // node.
                    val root = receivingNode.nodes.head
                    if (root.isAttached) {
                        collectMatchingNodes(root, key, visitedNodes)
                    }
                }
                // Cleared after the loop, so each queued owner is processed in one pass only.
                nodesToRemove.clear()
                nodesToInvalidate.clear()

                val updateNodes = nodes
                val updateCount = updateNodes.size
                val updateKeys = nodeKeys
                for (i in 0 until updateCount) {
                    val receivingNode = updateNodes.content[i] as Modifier.Node
                    val key = updateKeys.content[i] as ModifierNodeListener<*>
                    // A detached node is dropped without a walk.
                    if (receivingNode.isAttached) {
                        collectMatchingNodes(receivingNode, key, visitedNodes)
                    }
                }
                updateNodes.clear()
                updateKeys.clear()

                // Notifications are sent only after both walks have finished and all four queues
                // are cleared.
                for (node in visitedNodes) {
                    node.notifyLocalsChanged()
                }
            }
        }
    }

    companion object {
        /**
         * Walks the subtree below [parent] and collects the nodes that read [key];
         * a subtree whose node provides [key] itself is not entered.
         */
        fun collectMatchingNodes(
            parent: Modifier.Node,
            key: ModifierNodeListener<*>,
            visitedNodes: HashSet<Modifier.Node>
        ) {
            val root = parent.node
            if (!root.isAttached) {
                CommonUtils.throwIllegalState("visitSubtreeIf called on an unattached node")
            }
            // A LIFO work stack of branches still to visit; taking the last entry makes the walk
            // depth-first.
            val branches = OpQueue(arrayOfNulls<Modifier.Node>(16))
            val child = root.child
            // If the root has no child in its own chain, its children come from
            // NodeTraversal.addChildren; otherwise the walk starts at that child.
            if (child == null) {
                NodeTraversal.addChildren(branches, root)
            } else {
                branches.add(child)
            }
            outer@ while (branches.isNotEmpty()) {
                val branch = branches.removeAt(branches.size - 1) as Modifier.Node
                // 0x20 is the kind bit of nodes that provide or read locals
                if ((branch.aggregateChildKindSet and 0x20) != 0) {
                    // The branch's own chain is walked node by node through child.
                    var node: Modifier.Node? = branch
                    while (node != null) {
                        if ((node.kindSet and 0x20) != 0) {
                            // Created only when a delegating node has two or more matching
                            // delegates.
                            var stack: OpQueue<Modifier.Node>? = null
                            var current: Modifier.Node? = node
                            while (current != null) {
                                if (current is LocalModifierNode) {
                                    // A node is collected only when its element is a LocalConsumer
                                    // whose readValues include key.
                                    if (current is Modifier.Node && current.element is LocalConsumer && current.readValues.contains(key)) {
                                        visitedNodes.add(current)
                                    }
                                    // Nodes below a provider of key see that provider's value. So
                                    // the rest of this branch, any pending delegates and its
                                    // children are skipped, and the walk resumes at the next entry
                                    // of branches.
                                    if (current.providedValues.contains(key)) {
                                        continue@outer
                                    }
                                } else if ((current.kindSet and 0x20) != 0 && current is DelegatingModifierNode) {
                                    var delegate = current.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x20) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = OpQueue(arrayOfNulls<Modifier.Node>(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // With exactly one match the loop goes straight into it. With
                                    // none or several, the next node comes from
                                    // NodeTraversal.pop(stack).
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = NodeTraversal.pop(stack)
                            }
                        }
                        node = node.child
                    }
                }
                // Children are pushed only when the branch was not cut off by a provider of key.
                NodeTraversal.addChildren(branches, branch)
            }
        }
    }
}
