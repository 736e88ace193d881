package uz.myid.android.sdk

/**
 * Result a visitor returns for each node, telling the walk whether to go on, skip that node's
 * children, or stop.
 */
internal enum class TraversalResult {

    /**
     * The traversal continues.
     */
    ContinueTraversal,

    /**
     * Skip the subtree starting from the current node and go to the next one in traversal.
     */
    SkipSubtreeAndContinueTraversal,

    /**
     * The traversal should get cancelled.
     */
    CancelTraversal
}
