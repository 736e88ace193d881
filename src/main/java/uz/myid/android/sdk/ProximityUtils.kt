/*
 * Derives collection info for a node tree: a container's row and column counts and a child's
 * position, taken from explicit size or item info or else from the flagged children of a
 * container. updateNearbyCount works on the container and updateNearbyRank on a child through its
 * parent; both call isWithinDistanceSpread to decide whether the flagged children run across or
 * down.
 */
package uz.myid.android.sdk

import kotlin.math.abs

/**
 * Fills the list and item info of a node from the properties of its node tree.
 */
object ProximityUtils {

    /**
     * Returns true when the summed pairwise spread of the nodes' positions is smaller
     * along y than along x. Fewer than two nodes count as true.
     */
    @JvmStatic
    fun isWithinDistanceSpread(timestamps: ArrayList<UiNode>): Boolean {
        // One node or none is treated as a single row.
        if (timestamps.size < 2) return true
        // Only neighbours in list order are compared, so each total is the path length between
        // consecutive positions along that axis.
        val spreads = timestamps.zipWithNext { a, b ->
            val dx = abs(PackedOffset.getX(a.bounds().position()) - PackedOffset.getX(b.bounds().position()))
            val dy = abs(PackedOffset.getY(a.bounds().position()) - PackedOffset.getY(b.bounds().position()))
            PackedOffset(Offsets.of(dx, dy))
        }
        val totalSpread = spreads.reduce { acc, next -> PackedOffset(PackedOffset.plus(acc.packed, next.packed)) }.packed
        // Example: nodes at x 0, 100, 200 with equal y give x 200 and y 0, so true (a row); a tie
        // returns false.
        return PackedOffset.getY(totalSpread) < PackedOffset.getX(totalSpread)
    }

    /**
     * Sets the list info of [info] from the size info of [node], or else from its
     * flagged children.
     */
    @JvmStatic
    fun updateNearbyCount(info: NodeInfo, node: UiNode) {
        val directProximityState = StateLookup.lookup(node.config(), NodeKeys.sizeInfo)
        // Explicit size info wins and ends the method; the steps below run only without it.
        if (directProximityState != null) {
            info.setListInfo(NodeInfo.ListInfo.create(directProximityState.rows, directProximityState.columns, 0, false))
            return
        }

        val transitTimestamps = ArrayList<UiNode>()
        val searchingPreferenceState = StateLookup.lookup(node.config(), NodeKeys.container)

        // Without the container key no children are collected and info is left unchanged.
        if (searchingPreferenceState != null) {
            for (candidate in UiNode.children(node, true, 4)) {
                // Only the key's presence counts, not its value.
                if (candidate.config().props.containsKey(NodeKeys.selected)) {
                    transitTimestamps.add(candidate)
                }
            }
        }

        if (transitTimestamps.isNotEmpty()) {
            val isAverageSpread = isWithinDistanceSpread(transitTimestamps)
            // Example: three flagged children laid out across give 1 and 3; laid out down, 3 and
            // 1.
            info.setListInfo(
                NodeInfo.ListInfo.create(
                    if (isAverageSpread) 1 else transitTimestamps.size,
                    if (isAverageSpread) transitTimestamps.size else 1,
                    0,
                    false
                )
            )
        }
    }

    /**
     * Sets the item info of [info] from the position of [node] among the flagged
     * children of its parent.
     */
    @JvmStatic
    fun updateNearbyRank(info: NodeInfo, node: UiNode) {
        val activeAssignmentState = StateLookup.lookup(node.config(), NodeKeys.itemInfo) as ItemPlacement?
        val isInternalParent = activeAssignmentState != null

        // Explicit item info sets a zero position, but the method goes on and may replace it
        // below.
        if (isInternalParent) {
            info.setItemInfo(
                NodeInfo.ItemInfo.create(
                    0,
                    0,
                    0,
                    0,
                    false,
                    node.config().getOrElse(NodeKeys.selected, FalseSupplier.INSTANCE)
                )
            )
        }

        val driverNode = node.parent() ?: return

        val isPreferTransferProgress = StateLookup.lookup(driverNode.config(), NodeKeys.container) != null
        if (!isPreferTransferProgress) return

        val directProximityStateOfDriver = StateLookup.lookup(driverNode.config(), NodeKeys.sizeInfo)
        if (directProximityStateOfDriver != null) {
            // Negative counts on the parent stop here; valid or absent size info continues to the
            // sibling scan.
            if (directProximityStateOfDriver.rows < 0 || directProximityStateOfDriver.columns < 0) return
        }

        val prefersInternal = node.config().props.containsKey(NodeKeys.selected)
        if (!prefersInternal) return

        val activeInternalTimestamps = ArrayList<UiNode>()
        var totalCount = 0

        for (candidate in UiNode.children(driverNode, true, 4)) {
            if (candidate.config().props.containsKey(NodeKeys.selected)) {
                activeInternalTimestamps += candidate
                // totalCount ends as the number of flagged siblings placed before this node, that
                // is, its index among them.
                if (candidate.layout.order() < node.layout.order()) totalCount++
            }
        }

        if (activeInternalTimestamps.isNotEmpty()) {
            val isAverageSpread = isWithinDistanceSpread(activeInternalTimestamps)
            // Example: the third of a row of flagged siblings gets 0 in the first slot and 2 in
            // the third; in a column, 2 in the first and 0 in the third.
            info.setItemInfo(
                NodeInfo.ItemInfo.create(
                    if (isAverageSpread) 0 else totalCount,
                    1,
                    if (isAverageSpread) totalCount else 0,
                    1,
                    false,
                    node.config().getOrElse(NodeKeys.selected, ItemFlagDefault.INSTANCE)
                )
            )
        }
    }
}
