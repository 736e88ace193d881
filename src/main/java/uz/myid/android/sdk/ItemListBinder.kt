/*
 * Builds a click-aware composite adapter and attaches it to the RecyclerView at construction.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.RecyclerView

class ItemListBinder(
    view: RecyclerView,
    onItemClick: MovedListener
) {

    val adapter = CompositeAdapter(ItemClickDelegate(onItemClick))

    init {
        view.adapter = adapter
    }

}
