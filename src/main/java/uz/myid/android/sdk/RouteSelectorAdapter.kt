package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.feature.amirsoy.route.selector.data.item.AmirsoyRouteSelectorListItem

/**
 * The Amirsoy route picker's list, set on [recyclerView]: one row per route name; a tapped row
 * hands its route to [onItemClick].
 */
internal class RouteSelectorAdapter(
    recyclerView: RecyclerView,
    val onItemClick: (AmirsoyRouteSelectorListItem) -> Unit,
) : RecyclerView.Adapter<RouteSelectorAdapter.RouteViewHolder>() {

    private var items: List<AmirsoyRouteSelectorListItem> = emptyList()

    init {
        recyclerView.adapter = this
    }

    class RouteViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /** Shows [routes] in place of the current rows. */
    fun setItems(routes: List<AmirsoyRouteSelectorListItem>) {
        items = routes
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RouteViewHolder(TextView(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.name
        holder.textView.setOnClickListener(DispatchingClickListener(1, this, item))
    }
}
