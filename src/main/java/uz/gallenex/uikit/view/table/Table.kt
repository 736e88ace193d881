/*
 * Builds a padded, rounded vertical container that holds a single RecyclerView and hands that
 * RecyclerView to a TableAdapter, which the two public setters feed. Items go through the
 * adapter's list part and item clicks through its click holder, so callers never touch the
 * RecyclerView directly.
 */
package uz.gallenex.uikit.view.table

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R
import uz.myid.android.sdk.TableAdapter
import uz.myid.android.sdk.TableItemClickAdapter
import uz.myid.android.sdk.TableListItem
import uz.myid.android.sdk.resolveDrawable

class Table @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Assigned once in init, after the RecyclerView exists, because TableAdapter is built from it.
     */
    private val adapter: TableAdapter

    init {
        val dimen16dp = resources.getDimensionPixelSize(R.dimen.ui_16dp)

        val recyclerView = RecyclerView(context).apply {
            layoutParams = LayoutParams(
                /* width = */ ViewGroup.LayoutParams.MATCH_PARENT,
                /* height = */ ViewGroup.LayoutParams.MATCH_PARENT,
            )
            // With nested scrolling off, the list does not take part in nested scrolling with an
            // enclosing scrolling parent.
            isNestedScrollingEnabled = false
        }.also(::addView)

        adapter = TableAdapter(recyclerView)

        // Initialize component itself
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(dimen16dp, dimen16dp, dimen16dp, dimen16dp)
        orientation = VERTICAL
        background = resolveDrawable(R.drawable.ui_rounded_corner_background, context)
    }

    /**
     * Set on table item click listener
     *
     * @param onClick the listener
     */
    public fun setOnTableItemClickListener(onClick: (TableListItem) -> Unit) {
        // Wraps the lambda in a TableItemClickAdapter; each call assigns a new adapter over the
        // previous one.
        adapter.clickHolder.clickAdapter = TableItemClickAdapter(onClick)
    }

    /**
     * Sets the list of [TableListItem] to be displayed
     *
     * @param items [TableListItem] as input data to be displayed
     */
    public fun setTableItems(items: List<TableListItem>) {
        adapter.listAdapter.setItems(items)
    }
}
