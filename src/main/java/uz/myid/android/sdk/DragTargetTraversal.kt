/*
 * Visits one drag-and-drop node when a session starts: each active node gets a new target, nodes
 * that get one are registered with the owner's drag manager, and the shared flag tracks
 * acceptance.
 */
package uz.myid.android.sdk

class DragTargetTraversal(
    private val event: DragEventHolder,
    private val node: DragAndDropTargetNode,
    private val flag: BooleanRef
) : (DragAndDropTargetNode) -> TraversalResult {
    override fun invoke(child: DragAndDropTargetNode): TraversalResult {
        // An inactive node is skipped along with its whole subtree.
        if (!child.isActive) {
            return TraversalResult.SkipSubtreeAndContinueTraversal
        }

        if (child.currentTarget != null) {
            "DragAndDropTarget self reference must be null at the start of a drag and drop session".toSdkCheckMessage()
        }

        val dragTarget = child.createTarget(event)
        child.currentTarget = dragTarget
        val accepted = dragTarget != null
        if (accepted) {
            ComposeNodes.requireOwner(node).dragAndDropManager.registerTarget(child)
        }
        // Once any node has accepted, the flag stays true for the rest of the traversal.
        flag.element = flag.element || accepted
        return TraversalResult.ContinueTraversal
    }
}
