package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The payments list's row that asks to turn on the location (GpsProviderListItem); a tap goes to [onClick]. */
internal class GpsProviderToggleAdapter(
    private val onClick: GpsProviderToggleListener,
) : AdapterDelegate<GpsProviderListItem, GpsProviderToggleAdapter.ToggleViewHolder>() {

    override fun isForViewType(item: ListItemPayload): Boolean = item is GpsProviderListItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ToggleViewHolder(toggleRow(parent))

    inner class ToggleViewHolder(private val row: TextView) : ItemViewHolder(row) {
        override fun bind(item: ListItemPayload) {
            row.text = (item as GpsProviderListItem).text.resolve(row.context)
            row.setOnClickListener { onClick() }
        }
    }
}
