package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovApplicationHistory

/** The views of mygov_history, the my-gov applications history (MyGovHistoryFragment). */
class MyGovHistoryBinding private constructor(private val rootView: View) : ViewBinding {
    val imageViewBack: ImageView = rootView.findViewById<ImageView>(R.id.imageViewBack)!!
    val recyclerViewData: RecyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerViewData)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): MyGovHistoryBinding = MyGovHistoryBinding(view)
    }
}

/**
 * The requests sent to one my-gov service: each row shows the service's name and when the request
 * was sent; a tap hands the entry to [onClick] (which opens its PDF).
 */
class MyGovHistoryAdapter(
    private val appName: String,
    private val onClick: (MyGovApplicationHistory) -> Unit,
) : ListAdapter<MyGovApplicationHistory, MyGovHistoryAdapter.ViewHolder>(DiffCallback) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.tvHistoryName)!!
        val date: TextView = view.findViewById<TextView>(R.id.tvHistoryDate)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mygov_history, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.name.text = appName
        holder.date.text = item.createdAt
        holder.itemView.setOnClickListener { onClick(item) }
    }

    private object DiffCallback : DiffUtil.ItemCallback<MyGovApplicationHistory>() {
        override fun areItemsTheSame(oldItem: MyGovApplicationHistory, newItem: MyGovApplicationHistory) =
            oldItem.downloadPdfUrl == newItem.downloadPdfUrl

        override fun areContentsTheSame(oldItem: MyGovApplicationHistory, newItem: MyGovApplicationHistory) =
            oldItem == newItem
    }
}

/** Leaves the screen: pops the back stack entry it was opened with. */
fun BaseMainFragment.popBack() {
    parentFragmentManager.popBackStack()
}
