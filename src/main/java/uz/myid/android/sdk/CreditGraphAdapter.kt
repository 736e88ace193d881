/*
 * Binds credit schedule rows into RecyclerView items via data binding. Each bind creates a fresh
 * expand flag toggled by tapping the row, and shows the fee section only for a positive package
 * fee. The status label gets a background by status string and shows the 1-based row number, and
 * missing amounts show as zero. DiffCallback compares rows by full equality.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.credit.model.ItemGraphData
import uz.anormobile.retail.R

class CreditGraphAdapter(val context: Context) :
    ListAdapter<ItemGraphData, CreditGraphAdapter.GraphViewHolder>(DiffCallback) {


    override fun onBindViewHolder(holder: GraphViewHolder, position: Int) {
        val model = getItem(position)!!
        // A new flag per bind means a recycled holder always starts collapsed, even if the user
        // had expanded that row.
        val isVisible =ObservableBoolean(false)
        with(holder.itemBinding){
            setVisible(isVisible)
          val packageFee = (model.packageFee?:0)
            setFeeVisible(ObservableBoolean(packageFee > 0))
           // executePendingBindings applies the toggled flag at once instead of at the next frame.
           linearGraphParent.onClick {
              isVisible.set(!isVisible.get())
              executePendingBindings()
           }
            // Unknown or null statuses clear any background left from a previously bound row.
            when(model.status){
                "PREDICTIVE"->{
                
                 status.setBackgroundResource(R.drawable.ic_credit_graph)
               }
                "FULL_PAID"->{
                
                    status.setBackgroundResource(R.drawable.ic_credit_graph_done)

                }
                "PARTICIALLY_PAID"->{
                    status.setBackgroundResource(R.drawable.ic_credit_graph_warning)
                }
                "OVERDUE"->{
                  status.setBackgroundResource(R.drawable.ic_credit_graph_error)
                }
                else->{
                    status.setBackgroundResource(0)
                }
            }
            // Row number is position + 1, e.g. position 0 shows "1 " with a trailing space.
            status.text ="${position+1} "
            // A null date sets the text to null, clearing any date left from a recycled row.
            date.text = model.date?.let { formatDate(it) }
            total.text = formatAmount((model.debtTotal?:0).toLong())
            body.text = formatAmount((model.debtMain?:0).toLong())
            percentage.text = formatAmount((model.debtPercentage?:0).toLong())
            fennlity.text = formatAmount((model.packageFee?:0).toLong())

        }
    }


    /**
     * Both callbacks use equality, so a row whose fields change counts as a different item, not an
     * updated one.
     */
    object DiffCallback : DiffUtil.ItemCallback<ItemGraphData>() {
        override fun areItemsTheSame(oldItem: ItemGraphData, newItem: ItemGraphData) =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: ItemGraphData, newItem: ItemGraphData) =
            oldItem == newItem
    }

    class GraphViewHolder(val itemBinding: ItemCreditGraphBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GraphViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemCreditGraphBinding.inflate(
            inflater,
            parent,
            false
        )
        return GraphViewHolder(binding)
    }
}
