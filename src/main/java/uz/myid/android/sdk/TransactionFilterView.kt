/*
 * Sets up a RecyclerView for the transaction filter screen. One composite adapter holds delegates
 * for date range, payment method, quick date filter, static and heading rows, and each delegate
 * gets its click callback. The constructor attaches the adapter, a spacing decoration and a scroll
 * listener that reports to onScroll. The decoration chooses each row's gaps from its view holder
 * type, so the layout depends on which delegate built the row.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.feature.monitoring.history.filter.data.model.filter.QuickDateFilter
import uz.anormobile.retail.R

class TransactionFilterView (
    view: RecyclerView,
    onClickPaymentMethod: PaymentMethodClickListener,
    onClickQuickDateFilterType: (QuickDateFilter) -> Unit,
    onClickRangeEndDate: MerchantClickListener,
    onClickRangeStartDate: RangeStartDateClickListener,
    onScroll: ScrollPositionCallback,
){

    val adapter = CompositeAdapter(
        DateRangeDelegate(onClickRangeEndDate, onClickRangeStartDate),
        PaymentMethodAdapter(onClickPaymentMethod),
        QuickDateFilterDelegate(onClickQuickDateFilterType),
        StaticItemDelegate(),
        HeadingDelegate(),
    )

    /**
     * The adapter is attached before the decoration and listener, so rows are built by the
     * delegates from the first layout pass.
     */
    init {
        view.adapter = adapter
        view.addItemDecoration(ItemSpacingDecoration(view.context))
        view.addOnScrollListener(
            LastVisibleItemScrollListener(
                view,
                onScroll
            )
        )
    }

    /**
     * Spacing comes from three dimension resources read once: 2dp small, 8dp medium and 16dp
     * large.
     */
    class ItemSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

        private val smallSpace = context.resources.getDimensionPixelSize(
            R.dimen.ui_2dp
        )

        private val mediumSpace = context.resources.getDimensionPixelSize(
            R.dimen.ui_8dp
        )

        private val largeSpace = context.resources.getDimensionPixelSize(
            R.dimen.ui_16dp
        )

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // findViewHolderForLayoutPosition may return null while a row is still being laid out;
            // then no type check below matches and the row gets only the side insets.
            val position = parent.getChildLayoutPosition(view)
            val holder = parent.findViewHolderForLayoutPosition(position)
            val isHeading = holder is HeadingDelegate.HeadingViewHolder
            // A heading below other rows gets a large gap above and a medium gap below. The first
            // heading, at position 0, gets a small gap above and a large gap before the next row.
            when {
                isHeading && position != 0 -> {
                    outRect.top = largeSpace
                    outRect.bottom = mediumSpace
                }

                isHeading && position == 0 -> {
                    outRect.top = smallSpace
                    outRect.bottom = largeSpace
                }
            }


            // These checks set only the bottom gap, so date range rows end with a medium gap,
            // payment method rows with a small one, and their top stays unset.
            if (holder is DateRangeDelegate.DateRangeViewHolder)
                outRect.bottom = mediumSpace

            if (holder is PaymentMethodAdapter.PaymentMethodViewHolder)
                outRect.bottom = smallSpace

            // Every row, of any type, gets the same large inset on both sides.
            outRect.left = largeSpace
            outRect.right = largeSpace
        }
    }
}
