/*
 * Used as a tree-visit callback that records a chosen node in a shared MutableRef and always
 * returns true.
 */
package uz.myid.android.sdk

class SelectLatestResult(private val resultHolder: MutableRef<PointerHoverIconNode>) :
    Function1<PointerHoverIconNode, Boolean> {
    override fun invoke(node: PointerHoverIconNode): Boolean {
        val result = resultHolder.value
        // The first pressed node is recorded; afterwards a pressed node replaces it only when its
        // overrideDescendants is true.
        if (result == null && node.pressed) {
            resultHolder.value = node
        } else if (result != null && node.overrideDescendants && node.pressed) {
            resultHolder.value = node
        }
        return true
    }
}
