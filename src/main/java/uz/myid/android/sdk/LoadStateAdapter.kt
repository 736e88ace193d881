package uz.myid.android.sdk

import androidx.paging.LoadState as LoadState2
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Превращает [LoadState2] в [RecyclerView.ViewHolder] и отображает его
 */
abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var loadState: LoadState2 = LoadState2.NotLoading(false)
        set(value) {
            if (field != value) {
                // The one row comes, goes or is redrawn as the state is shown or hidden.
                val wasShown = isLoadStateVisible(field)
                val isShown = isLoadStateVisible(value)
                field = value
                when {
                    wasShown && !isShown -> notifyItemRemoved(0)
                    !wasShown && isShown -> notifyItemInserted(0)
                    isShown -> notifyItemChanged(0)
                }
            }
        }

    /**
     * Привязывает [LoadState2] к [RecyclerView.ViewHolder]
     *
     * @param holder [RecyclerView.ViewHolder] для отображения [LoadState2]
     * @param loadState [LoadState2] для отображения
     */
    abstract fun onBindViewHolder(holder: VH, loadState: LoadState2)

    /**
     * Делается, когда представление загрузки создается и связывается с адаптером.
    *
     * @param parent [ViewGroup] чтобы присоединить представление загрузки
     * @param loadState [LoadState2] для отображения
     *
     * @return [RecyclerView.ViewHolder] для представления загрузки
     */
    abstract fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState2): VH

    final override fun onBindViewHolder(holder: VH, position: Int) {
        onBindViewHolder(holder, loadState)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return onCreateViewHolder(parent, loadState)
    }

    final override fun getItemViewType(position: Int): Int {
        // Use a constant view type. We display a maximum of one item.
        return 0
    }

    final override fun getItemCount(): Int {
        return if (isLoadStateVisible(loadState)) 1 else 0
    }

    companion object {
        fun isLoadStateVisible(loadState: LoadState2) =
             loadState is LoadState2.Loading|| loadState is LoadState2.Error
    }
}
