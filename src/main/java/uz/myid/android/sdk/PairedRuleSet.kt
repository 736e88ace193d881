/*
 * Records nodes in two NodeSets: a node added with includeSelf goes into both sets, while any
 * other node goes only into excludeSet, and lookups with includeSelf consult includeSet alone.
 */
package uz.myid.android.sdk

internal class PairedRuleSet {
    val includeSet = NodeSet()
    val excludeSet = NodeSet()

    fun addRule(layoutNode: ComposeOwner, includeSelf: Boolean) {
        if (includeSelf) {
            includeSet.add(layoutNode)
            excludeSet.add(layoutNode)
        } else {
            // A node already in includeSet is left as it is, so no entry is added for it.
            if (includeSet.contains(layoutNode)) {
                return
            }
            excludeSet.add(layoutNode)
        }
    }

    fun contains(layoutNode: ComposeOwner, includeSelf: Boolean): Boolean {
        if (includeSelf) {
            return includeSet.contains(layoutNode)
        }
        // Without includeSelf a node recorded either way counts; for example, one added with
        // includeSelf false is found here but not when includeSelf is true.
        return includeSet.contains(layoutNode) || excludeSet.contains(layoutNode)
    }

    fun isNotEmpty(): Boolean {
        // True when at least one of the two sets holds an item.
        return !(excludeSet.items.isEmpty() && includeSet.items.isEmpty())
    }
}
