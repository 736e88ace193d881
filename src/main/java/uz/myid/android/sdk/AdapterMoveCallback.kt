/*
 * Move callback that tells the holder's adapter an item moved, then forwards the same two
 * positions to onMove.
 */
package uz.myid.android.sdk

internal class AdapterMoveCallback(private val adapterHolder: ActiveProductsDelegate, private val onMove: (Int, Int) -> Unit) : (Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int) {
        // The adapter is notified before onMove runs.
        adapterHolder.adapter.notifyItemMoved(p1, p2)
        onMove(p1, p2)
    }
}
