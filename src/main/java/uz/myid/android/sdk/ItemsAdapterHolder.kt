package uz.myid.android.sdk

import androidx.recyclerview.widget.RecyclerView

/**
 * Wires a single-delegate adapter into the given RecyclerView.
 */
class ItemsAdapterHolder(view: RecyclerView, onItemClick: MovedListener) {
    private val adapter: CompositeAdapter = CompositeAdapter(
        arrayOf(AgeSelectorAdapter(onItemClick))
    )

    init {
        // Assigning here replaces any adapter already set on the view.
        view.adapter = adapter
    }

}
