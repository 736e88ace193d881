/*
 * Attaches a composite adapter with a single age-selector delegate to the given `RecyclerView` and
 * passes each item list to that adapter.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.feature.amirsoy.age.selector.data.item.AmirsoyAgeSelectorListItem

class ItemsAdapterHolder(view: RecyclerView, onItemClick: (AmirsoyAgeSelectorListItem) -> Unit) {
    /**
     * The click callback reaches only the age-selector delegate.
     */
    private val adapter: CompositeAdapter = CompositeAdapter(
        arrayOf(AgeSelectorAdapter(onItemClick))
    )

    /**
     * The adapter is set during construction, so the view is bound as soon as the holder exists.
     */
    init {
        view.adapter = adapter
    }

    /** Shows [ages] (ItemsBinder's call). */
    fun map(ages: List<AmirsoyAgeSelectorListItem>) = adapter.submitItems(ages)
}
