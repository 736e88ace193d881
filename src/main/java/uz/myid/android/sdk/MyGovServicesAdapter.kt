/*
 * Shows MyGov services in a RecyclerView, one row per MyGovServicesResponse displaying its
 * serviceName. ListAdapter diffs each submitted list with MyGovServicesDiffCallback.
 * onCreateViewHolder passes the adapter's click listener to every holder, and onBindViewHolder
 * wires it to the row container so a tap reports that row's item.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovServicesResponse

class MyGovServicesAdapter(private val clickListener: (MyGovServicesResponse) -> Unit) :
    ListAdapter<MyGovServicesResponse, MyGovServicesAdapter.MyGovServiceViewHolder>(
        MyGovServicesDiffCallback
    ) {

    class MyGovServiceViewHolder(
        val itemMyGovServiceBinding: ItemMyGovServiceBinding,
        val clickListener: (MyGovServicesResponse) -> Unit
    ) : RecyclerView.ViewHolder(itemMyGovServiceBinding.root) {

        companion object {
            const val VIEW_TYPE = 0
        }
    }

    override fun onBindViewHolder(holder: MyGovServiceViewHolder, position: Int) {
        val myGovServicesResponse = getItem(position)
        // The listener is set again on every bind, so a recycled holder reports its current item,
        // not the one it showed before.
        holder.itemMyGovServiceBinding.container.setOnClickListener {
            holder.clickListener(myGovServicesResponse)
        }
        holder.itemMyGovServiceBinding.textViewServiceName.text = myGovServicesResponse.serviceName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyGovServiceViewHolder {
        val binding = ItemMyGovServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyGovServiceViewHolder(binding, clickListener)
    }

    object MyGovServicesDiffCallback : DiffUtil.ItemCallback<MyGovServicesResponse>() {
        /**
         * Both identity and content use equals, so an item whose fields change is treated as
         * removed and inserted rather than changed in place.
         */
        override fun areItemsTheSame(
            oldItem: MyGovServicesResponse,
            newItem: MyGovServicesResponse
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: MyGovServicesResponse,
            newItem: MyGovServicesResponse
        ): Boolean = oldItem == newItem
    }
}
