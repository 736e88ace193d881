package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

/**
 * The payments list's row that asks for the location permission (LocationPermissionToggleItem);
 * a tap goes to [onClick].
 */
internal class CheckableItemAdapter(
    private val onClick: LocationPermissionToggleListener,
) : AdapterDelegate<LocationPermissionToggleItem, CheckableItemAdapter.ToggleViewHolder>() {

    /** The row's tap, as the shared click dispatcher runs it. */
    fun onClick() = onClick.invoke()

    override fun isForViewType(item: ListItemPayload): Boolean = item is LocationPermissionToggleItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ToggleViewHolder(toggleRow(parent))

    inner class ToggleViewHolder(private val row: TextView) : ItemViewHolder(row) {
        override fun bind(item: ListItemPayload) {
            row.text = (item as LocationPermissionToggleItem).text.resolve(row.context)
            row.setOnClickListener { onClick() }
        }
    }
}

/** A tappable text row with the location pin before it, as the on-spot section's prompts show. */
internal fun toggleRow(parent: ViewGroup): TextView = TextView(parent.context).apply {
    val padding = resources.getDimensionPixelSize(R.dimen.ui_16dp)
    setPadding(padding, padding, padding, padding)
    compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.ui_8dp)
    setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_location_pin, 0, 0, 0)
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
