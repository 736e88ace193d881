/*
 * Visitor callback for a node traversal. Each node whose D flag is set is stored in result.a,
 * overwriting any earlier value. Such a node's subtree is skipped when C is also set; every other
 * node lets traversal continue.
 */
package uz.myid.android.sdk

class FindFirstNodeLambda(
    @JvmField val result: X14<zK3>
) : (zK3) -> sU4 {

    override fun invoke(node: zK3): sU4 {
        if (node.D) {
            result.a = node
            return if (node.C) {
                sU4.SkipSubtreeAndContinueTraversal
            } else {
                sU4.ContinueTraversal
            }
        } else {
            return sU4.ContinueTraversal
        }
    }
}
