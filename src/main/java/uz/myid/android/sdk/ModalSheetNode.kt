/*
 * Modifier node that reports a rectangle in another layout's coordinates. onLayoutChanged sets
 * isAttached, and Key.boundsInScope returns null before that or while the scope is not ready.
 * runSuspendAction hands the action to SuspendRunner.
 */
package uz.myid.android.sdk

import androidx.compose.ui.layout.LayoutCoordinates

class ModalSheetNode : androidx.compose.ui.d.c(), SheetLayoutListener, SheetBoundsProvider,
    StateHolder12 {

    lateinit var state: SheetState
    private var isAttached = false

    override fun onSizeChanged(sizeBin: Long) = Unit
    override val isDismissible: Boolean get() = false

    override suspend fun runSuspendAction(ref: LayoutCoordinatesRef, action: () -> ClampRect?) {
        val resolve = ScopedResolveLambda(this, ref, action)
        SuspendRunner.run(SuspendActionBlock(this, ref, action, resolve, null))
    }

    override fun onLayoutChanged(ref: LayoutCoordinatesRef) {
        isAttached = true
    }

    override val traverseKey: Any get() = Key

    companion object Key {
        fun boundsInScope(ref: ModalSheetNode, scope: LayoutCoordinates, resolve: () -> ClampRect?): ClampRect? {
            // Returns null until w is true and a layout change has been seen.
            if (!ref.w || !ref.isAttached) return null
            val coords = ComposeNodes.requireCoordinates(ref)
            val depth = scope.takeIf { it.isReady } ?: return null
            val localRect = resolve() ?: return null
            val bounds = coords.boundsIn(depth, clipBounds = false)
            // Moves the locally resolved rectangle by the node's unclipped offset within the
            // scope.
            return localRect.translate(bounds.x.toOffset(bounds.y))
        }
    }
}
