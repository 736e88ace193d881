package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of the uikit Table (written from Table's calls: its click holder and its list adapter):
 * each TableListItem is a KeyValueRowView, a tap on it goes to the click adapter Table sets.
 */
class TableAdapter(recyclerView: RecyclerView) {

    val clickHolder = ClickHolder()

    val listAdapter = ListAdapter()

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = listAdapter
    }

    class ClickHolder {
        var clickAdapter: ((TableListItem) -> Unit)? = null
    }

    inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<TableListItem> = emptyList()

        @SuppressLint("NotifyDataSetChanged")
        fun setItems(items: List<TableListItem>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(KeyValueRowView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView as KeyValueRowView
            view.setName(item.name)
            view.setValue(item.value)
            view.setOnClickListener { clickHolder.clickAdapter?.invoke(item) }
        }
    }
}
