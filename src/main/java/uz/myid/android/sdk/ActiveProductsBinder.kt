/*
 * Wires a RecyclerView to a CompositeAdapter built around one ActiveProductDelegate, which
 * receives the click listener for product items.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.RecyclerView

class ActiveProductsBinder(
    view: RecyclerView,
    onClickActiveProductItem: ProductClickListener
) {
    val adapter: CompositeAdapter
    init {
        // The delegate and the view get the same pool, so they share recycled view holders.
        val recycledViewPool = RecyclerView.RecycledViewPool()
        adapter = CompositeAdapter(
            ActiveProductDelegate(
                recycledViewPool,
                onClickActiveProductItem
            )
        )

        view.setAdapter(adapter)
        view.setRecycledViewPool(recycledViewPool)
    }

}
